/*
 * Checks the static VirtualEnglishTeacherProgress helpers: a second open dismisses the dialog the
 * first open showed, and setText and close act on the newest dialog, seen through ShadowDialog.
 */
package com.lorvilio.virtualenglishteacher.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.lorvilio.virtualenglishteacher.AppTestCase;
import com.lorvilio.virtualenglishteacher.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class VirtualEnglishTeacherProgressTest extends AppTestCase {

    @Test
    public void openReplacesTheShownDialogSetTextAndCloseReachTheLastOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VirtualEnglishTeacherProgress.open(activity);
        // Reading getLatestDialog right after each open captures the dialog that call created.
        Dialog first = ShadowDialog.getLatestDialog();
        VirtualEnglishTeacherProgress.open(activity);
        Dialog second = ShadowDialog.getLatestDialog();
        VirtualEnglishTeacherProgress.setText("Saving");
        assertFalse(first.isShowing());
        assertTrue(second.isShowing());
        assertEquals("Saving", ((TextView) second.findViewById(R.id.progress_dialog_textview)).getText().toString());
        VirtualEnglishTeacherProgress.close();
        assertFalse(second.isShowing());
    }
}
