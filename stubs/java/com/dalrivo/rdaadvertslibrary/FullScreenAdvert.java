/*
 * Stand-in for the maker's advert library full-screen advert (an ad service; not served). Plain:
 * it only remembers the ad unit id last prepared, so the host and tests can see that an advert
 * was prepared; nothing is loaded or shown.
 */
package com.dalrivo.rdaadvertslibrary;

import android.app.Activity;

/**
 * Full-screen (interstitial) advert.
 */
public final class FullScreenAdvert {

    private static volatile String preparedAdUnitId;

    private FullScreenAdvert() {
    }

    public static void prepareFullScreenAdvert(Activity activity, String adUnitId) {
        preparedAdUnitId = adUnitId;
    }

    /**
     * The ad unit id of the last prepared advert, or null if none was prepared.
     */
    public static String getPreparedAdUnitId() {
        return preparedAdUnitId;
    }
}
