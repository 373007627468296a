/*
 * Checks SplashActivity against a reachable Parse server, read directly through the rest helper.
 * The first test seeds a stale idiom, reads the server's Idiom rows ordered by DayNo and launches
 * the splash twice. After each launch it expects MainActivity to open and the local idioms to
 * equal the server rows in the same order. The second test passes a PACKAGE_NAME extra and expects
 * a store intent for that package and a killed process.
 */
package com.lorvilio.virtualenglishteacher.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Process;

import com.lorvilio.virtualenglishteacher.AppTestCase;
import com.lorvilio.virtualenglishteacher.models.Idiom;
import com.raldato.rdapurchaselibrary.PurchaseChecker;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowProcess;

import java.util.ArrayList;
import java.util.List;

public class SplashActivityTest extends AppTestCase {

    @Test
    public void launchStoresExactlyTheServersIdiomsAndOpensMain() throws Exception {
        // Day 999 is not expected among the server rows, so the equality check below fails unless
        // the download leaves no row the server lacks.
        Idiom stale = new Idiom();
        stale.setDayNo(999);
        stale.setIdiom("stale");
        stale.setEnglishDefinition("e");
        stale.setTurkishDefinition("t");
        stale.saveIdiomsToDB(app());
        JSONArray rows = rest("GET", "classes/Idiom?order=DayNo&limit=1000", null).getJSONArray("results");
        List<String> server = new ArrayList<>();
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            // Each row is flattened to one string of day number and three texts, so the two lists
            // compare by content and order. The server's EnglishDescription and TurkishDescription
            // pair with the local English and Turkish definitions.
            server.add(row.getInt("DayNo") + row.getString("Idiom") + row.getString("EnglishDescription") + row.getString("TurkishDescription"));
        }
        // The second launch shows that syncing again neither duplicates nor loses rows.
        for (int launch = 1; launch <= 2; launch++) {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null, 20000);
            assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
            List<String> local = new ArrayList<>();
            for (Idiom idiom : Idiom.getAllIdiomsFromDB(app())) {
                local.add(idiom.getDayNo() + idiom.getIdiom() + idiom.getEnglishDefinition() + idiom.getTurkishDefinition());
            }
            assertEquals(server, local);
        }
        // A plain launch must not record the remove_ads purchase locally.
        assertFalse(PurchaseChecker.checkPurchaseBoughtFromLocale(app(), "remove_ads"));
    }

    @Test
    public void packageNameExtraOpensItsStorePage() {
        Intent push = new Intent(app(), SplashActivity.class).putExtra("PACKAGE_NAME", "com.example.other");
        // Only create() runs; the extra is acted on there, before any later lifecycle step.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, push).create().get();
        Intent store = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.example.other", store.getDataString());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        // The process lives on here, so the idiom download is let finish before the next test.
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null, 20000);
    }
}
