package com.dalrivo.rdalibrary.helpers;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/**
 * Intent Helpers
 */

final public class RDAIntentHelpers {

    private RDAIntentHelpers() {

    }

    /**
     * Opens the store page of the given package, in the store app when there is one, else in the
     * browser
     *
     * @param activity
     * @param packageName
     */
    public static void openMarket(Activity activity, String packageName) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /**
     * Returns an intent that starts a new task and clears the old one; the caller sets the class
     *
     * @return
     */
    public static Intent getClearCacheIntent() {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }
}
