/*
 * Checks that the RDAServiceConnection singleton writes to the RDALogger tag only when life cycle
 * logging is on, and that plain logging alone leaves that tag empty.
 */
package com.dalrivo.rdalibrary.objects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalrivo.rdalibrary.logger.RDALogger;
import com.lorvilio.virtualenglishteacher.AppTestCase;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class RDAServiceConnectionTest extends AppTestCase {

    @Test
    public void callbacksAreLoggedOnlyWhileLifeCycleLoggingIsOn() {
        RDAServiceConnection connection = RDAServiceConnection.getInstance();
        // The finally block switches both logging flags off even when an assertion fails, so later
        // tests start with logging off.
        try {
            RDALogger.start(app()).enableLogging(true);
            connection.onServiceConnected(null, null);
            assertTrue(ShadowLog.getLogsForTag("RDALogger").isEmpty());

            RDALogger.start(app()).enableLifeCycleLogging(true);
            connection.onServiceConnected(null, null);
            connection.onServiceDisconnected(null);
            // There are two entries, one for each callback, and the second entry's message is the
            // class name.
            assertEquals(2, ShadowLog.getLogsForTag("RDALogger").size());
            assertEquals("RDAServiceConnection", ShadowLog.getLogsForTag("RDALogger").get(1).msg);
        } finally {
            RDALogger.start(app()).enableLogging(false).enableLifeCycleLogging(false);
        }
    }
}
