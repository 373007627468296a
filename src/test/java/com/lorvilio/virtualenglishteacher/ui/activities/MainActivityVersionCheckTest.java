/*
 * Sets playStoreVersion on the server's first AppSettings row and starts MainActivity. No dialog
 * may appear while the value equals the version code, and the update dialog with its title must
 * appear when the value is higher. The original value is read first and written back in finally.
 */
package com.lorvilio.virtualenglishteacher.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import com.lorvilio.virtualenglishteacher.AppTestCase;
import com.lorvilio.virtualenglishteacher.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class MainActivityVersionCheckTest extends AppTestCase {

    @Test
    public void updateDialogOnlyWhenServerVersionIsAboveVersionCode() throws Exception {
        JSONObject settings = rest("GET", "classes/AppSettings", null).getJSONArray("results").getJSONObject(0);
        String path = "classes/AppSettings/" + settings.getString("objectId");
        try {
            // The manifest's versionCode is 1.
            rest("PUT", path, "{\"playStoreVersion\":1}");
            Robolectric.buildActivity(MainActivity.class).setup();
            // There is no condition to wait on, so this idles the looper for about two seconds to
            // give any dialog time to appear.
            long until = System.currentTimeMillis() + 2000;
            waitFor(() -> System.currentTimeMillis() > until, 5000);
            assertNull(ShadowDialog.getLatestDialog());

            rest("PUT", path, "{\"playStoreVersion\":2}");
            Robolectric.buildActivity(MainActivity.class).setup();
            waitFor(() -> ShadowDialog.getLatestDialog() != null, 10000);
            TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.app_dialog_textview_title);
            assertEquals(app().getString(R.string.update_app_dailog_title), title.getText().toString());
        } finally {
            rest("PUT", path, "{\"playStoreVersion\":" + settings.getInt("playStoreVersion") + "}");
        }
    }
}
