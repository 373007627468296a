/*
 * Runs SplashActivity against a Parse server address on a closed local port, so the idiom download
 * cannot reach a server. It checks that the splash still moves to MainActivity after its
 * two-second timer and that an idiom saved beforehand survives. The class-level setup replaces the
 * "parse.server" system property before the test runs and puts the earlier value back afterwards.
 */
package com.lorvilio.virtualenglishteacher.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lorvilio.virtualenglishteacher.AppTestCase;
import com.lorvilio.virtualenglishteacher.models.Idiom;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

/** The server address is set before the test's Application initializes Parse. */
public class SplashActivityOfflineTest extends AppTestCase {

    /**
     * The property's earlier value, as returned by System.setProperty, kept so restoreServer can
     * put it back.
     */
    private static String server;

    @BeforeClass
    public static void closedPort() {
        server = System.setProperty("parse.server", "http://127.0.0.1:9/parse/");
    }

    @AfterClass
    public static void restoreServer() {
        System.setProperty("parse.server", server);
    }

    @Test
    public void unreachableServerOpensMainAfterTwoSecondsKeepingIdioms() {
        Idiom idiom = new Idiom();
        idiom.setIdiom("kept");
        idiom.setEnglishDefinition("e");
        idiom.setTurkishDefinition("t");
        idiom.saveIdiomsToDB(app());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Parse gives up after its retries; the 2 s timer then waits for its next tick.
        waitFor(() -> !looper.getNextScheduledTaskTime().isZero(), 60000);
        // 1900 ms is short of the 2 s timer, so nothing may have started yet.
        looper.idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(splash).peekNextStartedActivity());
        // 1900 + 200 = 2100 ms, which is past the 2 s mark, so MainActivity must be the next
        // started activity.
        looper.idleFor(Duration.ofMillis(200));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // The failed download must leave the locally saved idiom in place.
        assertEquals("kept", Idiom.getAllIdiomsFromDB(app()).get(0).getIdiom());
    }
}
