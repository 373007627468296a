/*
 * Base for the app's activities: it forces portrait orientation, calls the library's status-bar
 * colour change on Lollipop and later, and requires subclasses to provide initViews and setViews.
 */
package com.lorvilio.virtualenglishteacher.ui.activities;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;

import com.lorvilio.virtualenglishteacher.R;
import com.dalrivo.rdalibrary.ui.abstracts.RDAActivity;

public abstract class BaseActivity extends RDAActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState, int layoutID) {
        super.onCreate(savedInstanceState,layoutID,ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // The status-bar colour is only applied from API 21 upward, where the platform supports
        // it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            changeStatusabarBackgroundColor(R.color.logo_light_blue);
        }
    }



    protected abstract void initViews();

    protected abstract void setViews();
}
