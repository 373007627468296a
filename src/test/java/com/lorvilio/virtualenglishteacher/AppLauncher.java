/*
 * Runs the app end to end and prints what it shows instead of asserting. The billing service is
 * registered before the splash is built, so any bind the splash makes finds it. The test waits for
 * the activity the splash starts and logs the purchase flag and the number of stored idioms. It
 * then builds MainActivity from the captured intent and prints the texts of the chosen views.
 */
package com.lorvilio.virtualenglishteacher;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvilio.virtualenglishteacher.models.Idiom;
import com.lorvilio.virtualenglishteacher.ui.activities.MainActivity;
import com.lorvilio.virtualenglishteacher.ui.activities.SplashActivity;
import com.raldato.rdapurchaselibrary.PurchaseChecker;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Starts the app as the device would (README: the start command): the host's part is only the
 * billing service registration. Splash runs to MainActivity, whose screen is printed.
 */
public class AppLauncher extends AppTestCase {

    @Test
    public void launch() {
        registerBillingService();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        System.out.println("Splash shown: " + splash.getClass().getSimpleName());
        // peekNextStartedActivity only looks, leaving the intent for getNextStartedActivity below.
        // waitFor keeps idling the main looper so that work the splash posts can run.
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null, 30000);
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("Remove ads bought: " + PurchaseChecker.checkPurchaseBoughtFromLocale(app(), "remove_ads"));
        System.out.println("Idioms stored: " + Idiom.getAllIdiomsFromDB(app()).size());

        // Building from the captured intent gives MainActivity the extras the splash sent.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        waitFor(() -> main.findViewById(R.id.idiom_of_the_day) != null, 10000);
        System.out.println("Main screen: " + main.getClass().getSimpleName());
        print(main.findViewById(R.id.main_textview_header_title), "Header: ");
        print(main.findViewById(R.id.idiom_of_the_day), "Idiom of the day: ");
        print(main.findViewById(R.id.idiom_of_the_day_english_definition), "English: ");
        print(main.findViewById(R.id.idiom_of_the_day_turkish_definition), "Turkish: ");
        print(main.findViewById(R.id.main_linearlayout_drawer_layout), "Drawer entry: ");
    }

    /**
     * Walks a view tree depth first and prints the text of each TextView that is not gone, using
     * the same label. Gone groups are skipped entirely, and other view types print nothing. For
     * example, a visible layout holding two TextViews prints two lines with this label.
     */
    private static void print(View view, String label) {
        if (view instanceof TextView) {
            if (view.getVisibility() != View.GONE) {
                System.out.println(label + ((TextView) view).getText());
            }
        } else if (view instanceof ViewGroup && view.getVisibility() != View.GONE) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), label);
            }
        }
    }
}
