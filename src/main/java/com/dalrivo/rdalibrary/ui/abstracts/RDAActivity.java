package com.dalrivo.rdalibrary.ui.abstracts;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.LayoutRes;

import com.dalrivo.rdalibrary.helpers.RDAFragmentHelpers;
import com.dalrivo.rdalibrary.helpers.RDAResourcesHelpers;

/**
 * Base activity of the library: sets the layout (and optionally the orientation) and hands
 * activity results on to the fragment on top of the back stack.
 */

public abstract class RDAActivity extends Activity {

    /**
     * Creates the activity with the given layout and no fixed orientation.
     *
     * @param savedInstanceState
     * @param layoutID
     */
    protected void onCreate(Bundle savedInstanceState, @LayoutRes int layoutID) {
        onCreate(savedInstanceState, layoutID, null);
    }

    /**
     * Creates the activity with the given layout.
     *
     * @param savedInstanceState
     * @param layoutID
     * @param screenOrientation  an ActivityInfo.SCREEN_ORIENTATION_* value (1 = portrait), or null
     *                           to leave the orientation alone
     */
    protected void onCreate(Bundle savedInstanceState, @LayoutRes int layoutID, Integer screenOrientation) {
        super.onCreate(savedInstanceState);

        if (screenOrientation != null) {
            setRequestedOrientation(screenOrientation);
        }

        setContentView(layoutID);
    }

    /**
     * Paints the status bar with the given colour resource (Lollipop and newer only).
     *
     * @param colorResId
     */
    public void changeStatusabarBackgroundColor(@ColorRes int colorResId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(RDAResourcesHelpers.getColor(this, colorResId));
        }
    }

    public Activity getActivity() {
        return this;
    }

    /**
     * Fragments started their intents through the activity, so the result is passed on to the
     * active fragment as well.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        RDAFragment fragment = RDAFragmentHelpers.getActiveFragment(this);
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
