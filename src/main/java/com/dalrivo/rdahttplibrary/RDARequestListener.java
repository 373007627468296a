package com.dalrivo.rdahttplibrary;

import android.app.Activity;

import com.dalrivo.rdahttplibrary.helpers.ErrorHandlers;

/**
 * Typed result of a service call. A failure shows the library's error dialog unless the subclass
 * overrides onFail.
 *
 * @param <W> type of the result
 */

public abstract class RDARequestListener<W> {

    private Activity activity;

    public RDARequestListener(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    public abstract void onSuccess(W output);

    public void onFail(Exception e) {
        ErrorHandlers.handle(activity, e);
    }
}
