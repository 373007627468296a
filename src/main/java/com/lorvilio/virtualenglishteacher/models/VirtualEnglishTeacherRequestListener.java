/*
 * Request listener that closes the shared progress dialog when a request ends, whether it succeeds
 * or fails.
 */
package com.lorvilio.virtualenglishteacher.models;

import android.app.Activity;

import com.dalrivo.rdahttplibrary.RDARequestListener;

public class VirtualEnglishTeacherRequestListener<W> extends RDARequestListener<W> {

    public VirtualEnglishTeacherRequestListener(Activity activity) {
        super(activity);
    }

    @Override
    public void onSuccess(W output) {
        VirtualEnglishTeacherProgress.close();
    }

    @Override
    public void onFail(Exception e) {
        VirtualEnglishTeacherProgress.close();
        super.onFail(e);
    }
}
