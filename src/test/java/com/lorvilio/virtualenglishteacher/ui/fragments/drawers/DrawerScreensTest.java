/*
 * Opens drawer entries of MainActivity and checks the screens behind them: the other-apps list
 * with its icons, that list's failure path, the dictionary WebView and the about page. open builds
 * the activity, clicks an entry and waits until the active fragment is of the given class. market
 * reads the data URI of the next started activity. The Picasso singleton is replaced for one test
 * and cleared again in finally, so later tests build a fresh instance.
 */
package com.lorvilio.virtualenglishteacher.ui.fragments.drawers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrivo.rdalibrary.helpers.RDAFragmentHelpers;
import com.dalrivo.rdalibrary.objects.dialogs.custom_dialog.RDADialog;
import com.lorvilio.virtualenglishteacher.AppTestCase;
import com.lorvilio.virtualenglishteacher.R;
import com.lorvilio.virtualenglishteacher.models.VirtualEnglishTeacherProgress;
import com.lorvilio.virtualenglishteacher.ui.activities.MainActivity;
import com.lorvilio.virtualenglishteacher.ui.fragments.drawers.idioms.IdiomOfTheDayFragment;
import com.squareup.picasso.Picasso;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class DrawerScreensTest extends AppTestCase {

    /**
     * The class waited for is the screen expected to be active in the end. In the failure test
     * this is the home screen, because the failing screen goes back.
     */
    private MainActivity open(int entry, Class<?> screen) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(entry).performClick();
        waitFor(() -> screen.isInstance(RDAFragmentHelpers.getActiveFragment(activity)), 5000);
        return activity;
    }

    /**
     * getNextStartedActivity takes the intent off the queue, so each call sees the next started
     * activity.
     */
    private static String market(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getDataString();
    }

    @Test
    public void otherAppsListsTheMakersAppsWithCachedIcons() throws Exception {
        // Picasso loads on its own threads; its request transformer sees each icon request as it is made.
        List<String> icons = new ArrayList<>();
        // Picasso keeps its instance in the private static field "singleton", and
        // setSingletonInstance throws when one already exists. Clearing the field first lets this
        // test install its own instance.
        Field singleton = Picasso.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, null);
        Picasso picasso = new Picasso.Builder(app()).requestTransformer(request -> {
            icons.add(request.uri.toString());
            return request;
        }).build();
        Picasso.setSingletonInstance(picasso);
        try {
            MainActivity activity = open(R.id.drawer_layout_other_apps, OtherAppsFragment.class);
            ListView list = activity.findViewById(R.id.other_apps_listview);
            // The list must be shown with exactly three rows, filled from the app list on the
            // local test server.
            waitFor(() -> list.getVisibility() == View.VISIBLE && list.getChildCount() == 3, 10000);
            // A progress dialog must have been shown and then dismissed by the time the list
            // appears.
            assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof VirtualEnglishTeacherProgress && !d.isShowing()));
            TextView name = list.getChildAt(1).findViewById(R.id.row_other_apps_textview_name);
            assertEquals("World Capitals", name.getText().toString());
            // The transformer records every icon request, so this proves the row's icon was
            // requested from the server's icons folder.
            assertTrue(icons.contains("http://127.0.0.1:1337/web/icons/worldcapitals.png"));
            list.getChildAt(1).performClick();
            assertEquals("market://details?id=com.dalrivo.worldcapitals", market(activity));
        } finally {
            // The field is cleared and the test instance shut down so no threads or cached
            // instance leak into other tests.
            singleton.set(null, null);
            picasso.shutdown();
        }
    }

    @Test
    public void otherAppsFailureShowsErrorDialogAndGoesBack() {
        // rda.apps.url points the list at a file the server lacks, so loading fails.
        System.setProperty("rda.apps.url", "http://127.0.0.1:1337/web/missing.json");
        try {
            // The other-apps entry is clicked, but the wait is for the home screen, since failure
            // sends the user back.
            MainActivity activity = open(R.id.drawer_layout_other_apps, IdiomOfTheDayFragment.class);
            waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof RDADialog && d.isShowing()
                    && "The server returned an error.".equals(((TextView) d.findViewById(R.id.app_dialog_textview_body)).getText().toString())), 10000);
            // The error shows only after the screen opened; by then it has gone back.
            assertTrue(RDAFragmentHelpers.getActiveFragment(activity) instanceof IdiomOfTheDayFragment);
        } finally {
            // Clearing the property returns later tests to the default list address.
            System.clearProperty("rda.apps.url");
        }
    }

    @Test
    public void dictionaryLoadsTheSiteWithJavaScript() {
        MainActivity activity = open(R.id.drawer_menu_dictionary, DictionaryFragment.class);
        WebView web = activity.findViewById(R.id.dictionary_webview);
        // The page needs JavaScript, and a WebViewClient is set on the view.
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertNotNull(shadowOf(web).getWebViewClient());
        assertEquals("https://www.seslisozluk.net/", shadowOf(web).getLastLoadedUrl());
        // A toast apologising for the web view is shown when the screen opens.
        assertEquals(activity.getString(R.string.dictionary_sorry_for_webview), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aboutShowsVersionAndOpensOwnStorePage() {
        MainActivity activity = open(R.id.drawer_layout_about, AboutFragment.class);
        // The version name read by the about screen is expected to be "1.0.0" in the test build.
        assertEquals("1.0.0", ((TextView) activity.findViewById(R.id.about_textview_version_name)).getText().toString());
        activity.findViewById(R.id.about_textview_go_to_market).performClick();
        assertEquals("market://details?id=com.lorvilio.virtualenglishteacher", market(activity));
    }
}
