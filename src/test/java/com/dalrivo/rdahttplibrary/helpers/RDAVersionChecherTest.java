/*
 * Runs RDAVersionChecher.isUptadeAvailableOnMarket against local pages chosen through the
 * rda.store.url property, and checks whether the listener receives true, false or an exception.
 */
package com.dalrivo.rdahttplibrary.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.dalrivo.rdahttplibrary.RDARequestListener;
import com.lorvilio.virtualenglishteacher.AppTestCase;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

public class RDAVersionChecherTest extends AppTestCase {

    /**
     * The one-element array lets the anonymous listener hand back either the boolean or the
     * failure; the call then waits up to 10 seconds for one of them to arrive.
     */
    private static Object check(String page) {
        System.setProperty("rda.store.url", "http://127.0.0.1:1337/web/" + page + "?id=");
        Object[] result = new Object[1];
        RDAVersionChecher.isUptadeAvailableOnMarket(new RDARequestListener<Boolean>(Robolectric.setupActivity(Activity.class)) {
            @Override
            public void onSuccess(Boolean update) {
                result[0] = update;
            }

            @Override
            public void onFail(Exception e) {
                result[0] = e;
            }
        });
        waitFor(() -> result[0] != null, 10000);
        return result[0];
    }

    /**
     * Clearing the property after each test keeps later tests from reading a page set here.
     */
    @After
    public void clearStoreUrl() {
        System.clearProperty("rda.store.url");
    }

    @Test
    public void higherStoreVersionIsAnUpdate() {
        assertEquals(true, check("store.html"));
    }

    @Test
    public void multiDigitPartsAreReadWhole() {
        // Sets the installed version name to 10.0.0, so the comparison must read multi-digit parts
        // as whole numbers.
        shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName()).versionName = "10.0.0";
        assertEquals(true, check("store-ten.html"));
    }

    @Test
    public void equalOrLowerIsNoUpdateAndAPageWithoutVersionFails() {
        assertEquals(false, check("store-equal.html"));
        assertEquals(false, check("store-lower.html"));
        // A page without a version reaches onFail, so check returns the exception.
        assertTrue(check("store-none.html") instanceof Exception);
    }
}
