/*
 * Checks the idioms list screen. With nothing stored it shows the empty view. After two idioms are
 * saved out of day order, it lists rows as "day. idiom", and tapping a row opens IdiomFragment
 * with that idiom's text and its two definitions. save stores an idiom whose definitions are its
 * name plus " EN" or " TR". tap clicks a view and waits for the given fragment class to become
 * active.
 */
package com.lorvilio.virtualenglishteacher.ui.fragments.drawers.idioms;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrivo.rdalibrary.helpers.RDAFragmentHelpers;
import com.lorvilio.virtualenglishteacher.AppTestCase;
import com.lorvilio.virtualenglishteacher.R;
import com.lorvilio.virtualenglishteacher.models.Idiom;
import com.lorvilio.virtualenglishteacher.ui.activities.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class IdiomsFragmentTest extends AppTestCase {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void save(int day, String name) {
        Idiom idiom = new Idiom();
        idiom.setDayNo(day);
        idiom.setIdiom(name);
        idiom.setEnglishDefinition(name + " EN");
        idiom.setTurkishDefinition(name + " TR");
        idiom.saveIdiomsToDB(app());
    }

    private static void tap(MainActivity activity, View view, Class<?> screen) {
        view.performClick();
        waitFor(() -> screen.isInstance(RDAFragmentHelpers.getActiveFragment(activity)), 5000);
    }

    @Test
    public void listsStoredIdiomsAndOpensTheTappedOne() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View entry = activity.findViewById(R.id.drawer_layout_idioms);
        tap(activity, entry, IdiomsFragment.class);
        // No idioms are stored yet, so the empty view must be visible.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.idioms_linearlayout_empty_view).getVisibility());

        // Going back and tapping the entry again rebuilds the list, so the idioms saved next are
        // read from the database.
        activity.onBackPressed();
        // Day 2 is saved before day 1. Row 1 must show day 2, which only an ascending day order
        // gives.
        save(2, "Piece of cake");
        save(1, "Break the ice");
        tap(activity, entry, IdiomsFragment.class);
        ListView list = activity.findViewById(R.id.idioms_listview);
        waitFor(() -> list.getChildCount() == 2, 5000);
        View row = list.getChildAt(1);
        // The day-number view and the idiom view, joined, read "2. Piece of cake".
        assertEquals("2. Piece of cake", text(row, R.id.row_idioms_textview_day_no) + text(row, R.id.row_idioms_textview_idiom));

        tap(activity, row, IdiomFragment.class);
        // IdiomFragment uses the same view ids as the home screen, so the lookup is made on the
        // window's decor view.
        View root = activity.getWindow().getDecorView();
        assertEquals("Piece of cake", text(root, R.id.idiom_of_the_day));
        assertEquals("Piece of cake EN", text(root, R.id.idiom_of_the_day_english_definition));
        assertEquals("Piece of cake TR", text(root, R.id.idiom_of_the_day_turkish_definition));
    }
}
