/*
 * Checks the store-rating prompt that MainActivity may show at launch, depending on an opening
 * count kept in shared preferences. launchWith writes the count, starts MainActivity through
 * Robolectric and returns the showing RDADialog whose title matches the rating title. The test
 * then ticks "don't show again" and confirms, and checks both the stored flag and the store link
 * that was opened. A later launch with a higher count must show no prompt.
 */
package com.lorvilio.virtualenglishteacher.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.dalrivo.rdalibrary.helpers.RDASharedHelpers;
import com.dalrivo.rdalibrary.objects.dialogs.custom_dialog.RDADialog;
import com.lorvilio.virtualenglishteacher.AppTestCase;
import com.lorvilio.virtualenglishteacher.R;
import com.lorvilio.virtualenglishteacher.constants.SharedKeyConstants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class RateUsDialogTest extends AppTestCase {

    /**
     * Returns null when no matching dialog is showing. Matching on the title text keeps any other
     * RDADialog shown at launch from being taken for the rating prompt.
     */
    private static Dialog launchWith(int openings) {
        RDASharedHelpers.putInt(app(), SharedKeyConstants.OPENING_COUNT, openings);
        Robolectric.buildActivity(MainActivity.class).setup();
        String title = app().getString(R.string.commenting_on_store_dialog_title);
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof RDADialog && d.isShowing()
                && title.equals(((TextView) d.findViewById(R.id.app_dialog_textview_title)).getText().toString()))
                .findFirst().orElse(null);
    }

    @Test
    public void showsAfterTenOpeningsUntilDontShowAgainIsTicked() {
        // Ten openings show nothing and eleven show the prompt, so eleven is the first count
        // tested that reaches it.
        assertNull(launchWith(10));

        RDADialog dialog = (RDADialog) launchWith(11);
        View dontShowAgain = dialog.findViewById(R.id.app_dialog_linearlayout_dont_show_me_again);
        assertEquals(View.VISIBLE, dontShowAgain.getVisibility());
        // The box is ticked before the positive button is pressed; the next assertion expects the
        // flag stored as true after that press.
        dontShowAgain.performClick();
        dialog.findViewById(R.id.app_dialog_textview_positive).performClick();
        assertTrue(RDASharedHelpers.getBoolean(app(), SharedKeyConstants.DONT_SHOW_WRITING_COMMENT_DIALOG));
        assertEquals("market://details?id=com.lorvilio.virtualenglishteacher",
                shadowOf(dialog.getActivity()).getNextStartedActivity().getDataString());

        // With the flag stored, even a count above the threshold (12) brings no prompt.
        assertNull(launchWith(12));
    }
}
