/*
 * Stand-in for the maker's advert library banner (an ad service; not served). Plain: it finds the
 * banner slot and keeps it visible; no network, no real advert.
 */
package com.dalrivo.rdaadvertslibrary;

import android.app.Activity;
import android.view.View;

/**
 * Banner advert in the view with the given id.
 */
public class BannerAdvert {

    private final View adView;

    public BannerAdvert(Activity activity, int viewId) {
        adView = activity.findViewById(viewId);
        if (adView != null) {
            adView.setVisibility(View.VISIBLE);
        }
    }
}
