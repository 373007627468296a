/*
 * Shows short or long toasts from either a string resource or literal text; each call builds a new
 * toast and shows it at once.
 */
package com.dalrivo.rdalibrary.toast;

import android.content.Context;
import android.support.annotation.StringRes;
import android.widget.Toast;

/**
 * Toast Helpers
 */

final public class RDAToast {

    private RDAToast() {

    }

    /**
     * resId must name a string resource; Toast.makeText looks it up and throws if there is none.
     */
    public static void makeToastShort(Context context, @StringRes int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void makeToastShort(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void makeToastLong(Context context, @StringRes int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_LONG).show();
    }

    public static void makeToastLong(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }
}
