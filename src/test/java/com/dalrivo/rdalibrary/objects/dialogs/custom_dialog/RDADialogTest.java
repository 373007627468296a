/*
 * Drives RDADialog on a plain Robolectric Activity. Each test builds a dialog through its chained
 * setters, shows it, clicks its views by id, and checks which buttons are visible and what the
 * listener received. The pressed list collects, in click order, either the button type name or the
 * type plus the dont-ask flag, so the assertions can compare whole sequences.
 */
package com.dalrivo.rdalibrary.objects.dialogs.custom_dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.lorvilio.virtualenglishteacher.AppTestCase;
import com.lorvilio.virtualenglishteacher.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

public class RDADialogTest extends AppTestCase {

    /**
     * JUnit creates a new test instance for each test method, so this list starts empty in every
     * test.
     */
    private final List<String> pressed = new ArrayList<>();

    private RDADialog dialog() {
        // Each call builds its own set-up activity to host the dialog.
        return new RDADialog(Robolectric.buildActivity(Activity.class).setup().get());
    }

    private View view(RDADialog dialog, int id) {
        return dialog.findViewById(id);
    }

    @Test
    public void showsOnlySetButtonsAndReportsThePressedOne() {
        RDADialog dialog = dialog().setButtonListener((d, type) -> pressed.add(type.name()))
                .setPositiveButton("Go").setNegativeButton("Not now");
        dialog.show();
        // Only the positive and negative buttons were set, so the neutral view is expected to be
        // gone.
        assertEquals(View.GONE, view(dialog, R.id.app_dialog_textview_neutral).getVisibility());
        view(dialog, R.id.app_dialog_textview_negative).performClick();
        view(dialog, R.id.app_dialog_textview_positive).performClick();
        // The recorded order follows the clicks: negative first, then positive.
        assertEquals(List.of("NEGATIVE", "POSITIVE"), pressed);
    }

    @Test
    public void buttonsWithoutAListenerDoNothing() {
        // No listener is set, so the test only checks that the clicks throw nothing and leave the
        // dialog showing.
        RDADialog dialog = dialog().setPositiveButton("Go").setNegativeButton("Not now").setNeutralButton("Later");
        dialog.show();
        view(dialog, R.id.app_dialog_textview_positive).performClick();
        view(dialog, R.id.app_dialog_textview_negative).performClick();
        view(dialog, R.id.app_dialog_textview_neutral).performClick();
        assertTrue(dialog.isShowing());
    }

    @Test
    public void dontAskListenerReportsTheToggle() {
        // The three-argument lambda selects the listener form that also receives the dont-ask
        // state.
        RDADialog dialog = dialog().setButtonListener((d, type, dontAsk) -> pressed.add(type + " " + dontAsk))
                .setNeutralButton("Later");
        dialog.show();
        View row = view(dialog, R.id.app_dialog_linearlayout_dont_show_me_again);
        View neutral = view(dialog, R.id.app_dialog_textview_neutral);
        assertEquals(View.VISIBLE, row.getVisibility());
        neutral.performClick();
        row.performClick();
        neutral.performClick();
        row.performClick();
        neutral.performClick();
        // Each row click flips the flag: false before any click, true after one, false again after
        // two.
        assertEquals(List.of("NEUTRAL false", "NEUTRAL true", "NEUTRAL false"), pressed);
    }
}
