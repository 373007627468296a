/*
 * Walks MainActivity's navigation. Home shows the idiom of the day fragment and its title. The
 * menu icon opens the drawer, and the idioms entry swaps the fragment, closes the drawer and
 * changes the header. Back returns home, and a second back finishes the activity. Fragment changes
 * and drawer motion finish later, so each step waits with waitFor until the expected state holds.
 */
package com.lorvilio.virtualenglishteacher.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.widget.TextView;

import com.dalrivo.rdalibrary.helpers.RDAFragmentHelpers;
import com.lorvilio.virtualenglishteacher.AppTestCase;
import com.lorvilio.virtualenglishteacher.R;
import com.lorvilio.virtualenglishteacher.ui.fragments.drawers.idioms.IdiomOfTheDayFragment;
import com.lorvilio.virtualenglishteacher.ui.fragments.drawers.idioms.IdiomsFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends AppTestCase {

    @Test
    public void headerDrawerAndBackNavigation() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        DrawerLayout drawer = activity.findViewById(R.id.main_drawer_layout);
        TextView title = activity.findViewById(R.id.main_textview_header_title);
        // The home fragment becomes active only after setup, so the title is checked once it is
        // active.
        waitFor(() -> RDAFragmentHelpers.getActiveFragment(activity) instanceof IdiomOfTheDayFragment, 5000);
        assertEquals("Idiom of the day", title.getText().toString());

        activity.findViewById(R.id.main_imageview_menu).performClick();
        // No frames are drawn here, so the drawer's slide is stepped as drawing would step it.
        waitFor(() -> {
            drawer.computeScroll();
            return drawer.isDrawerOpen(Gravity.LEFT);
        }, 5000);

        activity.findViewById(R.id.drawer_layout_idioms).performClick();
        waitFor(() -> RDAFragmentHelpers.getActiveFragment(activity) instanceof IdiomsFragment, 5000);
        waitFor(() -> {
            drawer.computeScroll();
            return !drawer.isDrawerOpen(Gravity.LEFT);
        }, 5000);
        assertEquals("Idioms", title.getText().toString());

        // Back leaves the idioms list for the home screen, and on the home screen leaves the app.
        activity.onBackPressed();
        waitFor(() -> RDAFragmentHelpers.getActiveFragment(activity) instanceof IdiomOfTheDayFragment, 5000);
        // The first back press popped the fragment back stack instead of finishing, using the
        // Activity shadow that AppTestCase installs.
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        // With nothing left to pop, the second back press finishes the activity.
        assertTrue(activity.isFinishing());
    }
}
