/*
 * Shows a piece of text passed through the launching intent, putting it into a single text view
 * from its layout.
 */
package com.dalrivo.rdalibrary.logger;

import android.os.Bundle;
import android.widget.TextView;

import com.dalrivo.rdalibrary.R;
import com.dalrivo.rdalibrary.ui.abstracts.RDAActivity;

public class RDALoggerActivity extends RDAActivity {

    /**
     * Extra key under which the launcher stores the text to display.
     */
    public static final String OPEN_RDA_LOGGER_ACTIVITY = "OPEN_RDA_LOGGER_ACTIVITY";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_rdalogger);

        TextView textView = (TextView) findViewById(R.id.rdalogger_textview);
        // The launching intent needs extras holding a string under this key, because getExtras()
        // returns null when it has none.
        textView.setText(getIntent().getExtras().getString(OPEN_RDA_LOGGER_ACTIVITY));
    }
}
