/*
 * Checks that RDAToast's long and short helpers, given a resource id or a plain string, show a
 * toast with the matching duration and text, read back through ShadowToast.
 */
package com.dalrivo.rdalibrary.toast;

import static org.junit.Assert.assertEquals;

import android.widget.Toast;

import com.lorvilio.virtualenglishteacher.AppTestCase;
import com.lorvilio.virtualenglishteacher.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class RDAToastTest extends AppTestCase {

    @Test
    public void shortAndLongToastsShowTheirText() {
        RDAToast.makeToastLong(app(), R.string.app_name);
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
        assertEquals(app().getString(R.string.app_name), ShadowToast.getTextOfLatestToast());
        // After this call, getLatestToast returns this toast instead of the long one.
        RDAToast.makeToastShort(app(), "Saved");
        assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
    }
}
