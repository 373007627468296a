/*
 * Checks that RDALoggerActivity, started with a text in its OPEN_RDA_LOGGER_ACTIVITY extra, shows
 * exactly that text in its rdalogger_textview.
 */
package com.dalrivo.rdalibrary.logger;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.dalrivo.rdalibrary.R;
import com.lorvilio.virtualenglishteacher.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

public class RDALoggerActivityTest extends AppTestCase {

    @Test
    public void showsTheTextItIsOpenedWith() {
        Intent intent = new Intent(app(), RDALoggerActivity.class)
                .putExtra(RDALoggerActivity.OPEN_RDA_LOGGER_ACTIVITY, "Log text");
        // setup() takes the activity through create, start and resume, so the view is already
        // filled when the assertion reads it.
        RDALoggerActivity activity = Robolectric.buildActivity(RDALoggerActivity.class, intent).setup().get();
        assertEquals("Log text", ((TextView) activity.findViewById(R.id.rdalogger_textview)).getText().toString());
    }
}
