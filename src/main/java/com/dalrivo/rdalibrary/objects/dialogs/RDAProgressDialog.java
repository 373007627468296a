package com.dalrivo.rdalibrary.objects.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.support.annotation.LayoutRes;
import android.view.Window;

/**
 * Progress dialog with the app's own layout. Not cancelable: it stays until close() is called.
 * The last one created is kept in progressDialog so it can be closed from anywhere.
 */

public class RDAProgressDialog extends Dialog {

    /**
     * The dialog created last; null once closed
     */
    protected static RDAProgressDialog progressDialog;

    public RDAProgressDialog(Activity activity, @LayoutRes int layoutId) {
        super(activity);

        // The window feature has to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutId);
        setCancelable(false);

        progressDialog = this;
    }

    /**
     * Dismisses the dialog created last, if any
     */
    public static void close() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}
