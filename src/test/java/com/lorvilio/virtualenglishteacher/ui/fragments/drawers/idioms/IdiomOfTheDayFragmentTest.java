/*
 * Checks which idiom the home screen shows. With stored idioms, the one at DAY_COUNT modulo the
 * number of idioms is shown; with none, three fallback strings appear. home builds MainActivity,
 * waits for the idiom view and returns its three texts.
 */
package com.lorvilio.virtualenglishteacher.ui.fragments.drawers.idioms;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.dalrivo.rdalibrary.helpers.RDASharedHelpers;
import com.lorvilio.virtualenglishteacher.AppTestCase;
import com.lorvilio.virtualenglishteacher.R;
import com.lorvilio.virtualenglishteacher.constants.SharedKeyConstants;
import com.lorvilio.virtualenglishteacher.models.Idiom;
import com.lorvilio.virtualenglishteacher.ui.activities.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

public class IdiomOfTheDayFragmentTest extends AppTestCase {

    @Test
    public void homeShowsIdiomAtDayCountModuloCountElseFallbackTexts() {
        // Days are saved out of order (30, 10, 20). With DAY_COUNT 4 and three idioms, 4 % 3 = 1,
        // and the test expects day 20 at that position rather than the second one saved (10), so
        // the list is ordered by day.
        for (int day : new int[] {30, 10, 20}) {
            Idiom idiom = new Idiom();
            idiom.setDayNo(day);
            idiom.setIdiom("idiom " + day);
            idiom.setEnglishDefinition("english " + day);
            idiom.setTurkishDefinition("turkish " + day);
            idiom.saveIdiomsToDB(app());
        }
        RDASharedHelpers.putInt(app(), SharedKeyConstants.DAY_COUNT, 4);
        assertEquals(List.of("idiom 20", "english 20", "turkish 20"), home());

        // An empty table makes the next launch take the fallback texts.
        Idiom.clearIdiomsFromDB(app());
        assertEquals(List.of(app().getString(R.string.day_of_idiom_could_not_get),
                app().getString(R.string.day_of_idiom_could_not_get_info_1),
                app().getString(R.string.day_of_idiom_could_not_get_info_2)), home());
    }

    /**
     * Each call builds a new MainActivity, so the screen reflects the database as it is at that
     * moment.
     */
    private static List<String> home() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> main.findViewById(R.id.idiom_of_the_day) != null, 5000);
        return List.of(text(main, R.id.idiom_of_the_day), text(main, R.id.idiom_of_the_day_english_definition),
                text(main, R.id.idiom_of_the_day_turkish_definition));
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }
}
