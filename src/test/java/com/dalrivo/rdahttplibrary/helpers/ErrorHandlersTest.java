/*
 * Checks that ErrorHandlers.handle shows a dialog whose body text matches the Volley error type,
 * and a generic message for any other exception.
 */
package com.dalrivo.rdahttplibrary.helpers;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.dalrivo.rdahttplibrary.R;
import com.lorvilio.virtualenglishteacher.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.Map;

public class ErrorHandlersTest extends AppTestCase {

    @Test
    public void messageFollowsTheVolleyErrorType() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // LinkedHashMap keeps insertion order, so the errors are handled in the order listed;
        // NoConnectionError is a Volley subclass of NetworkError, so its own entry checks that the
        // subclass gets its own message.
        Map<Exception, Integer> messages = new LinkedHashMap<>();
        messages.put(new NoConnectionError(), R.string.error_popup_volley_no_connection);
        messages.put(new NetworkError(), R.string.error_popup_volley_network);
        messages.put(new ServerError(), R.string.error_popup_volley_server);
        messages.put(new AuthFailureError(), R.string.error_popup_volley_auth);
        messages.put(new ParseError(), R.string.error_popup_volley_parse);
        messages.put(new TimeoutError(), R.string.error_popup_volley_timeout);
        // A non-Volley exception maps to the unknown-error string.
        messages.put(new IllegalStateException(), R.string.error_popup_unkown);
        messages.forEach((error, message) -> {
            ErrorHandlers.handle(activity, error);
            // Each handle call opens a new dialog; getLatestDialog reads the one just shown, so
            // earlier dialogs don't affect the check.
            TextView body = ShadowDialog.getLatestDialog().findViewById(R.id.app_dialog_textview_body);
            assertEquals(activity.getString(message), body.getText().toString());
        });
    }
}
