/*
 * Checks that opening the tenth question of an exam prepares a full-screen advert while remove_ads
 * is not bought, and that the ninth question does not. The test saves a ten-question exam in
 * category 11 and opens questions by clicking rows built by the question list adapter. It then
 * reads the ad unit id that FullScreenAdvert last stored. That id is static, so forgetAdvert
 * clears it after each test and again between the two tenth-question checks.
 */
package com.lorvilio.virtualenglishteacher.ui.fragments.drawers.questions;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.widget.FrameLayout;

import com.dalrivo.rdaadvertslibrary.FullScreenAdvert;
import com.dalrivo.rdalibrary.helpers.RDAFragmentHelpers;
import com.lorvilio.virtualenglishteacher.AppTestCase;
import com.lorvilio.virtualenglishteacher.helpers.ExamHelpers;
import com.lorvilio.virtualenglishteacher.models.Exam;
import com.lorvilio.virtualenglishteacher.models.Question;
import com.lorvilio.virtualenglishteacher.ui.activities.MainActivity;
import com.lorvilio.virtualenglishteacher.ui.adapters.questions.ExamQuestionsListViewAdapter;
import com.raldato.rdapurchaselibrary.PurchaseChecker;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;

public class QuestionFragmentAdvertTest extends AppTestCase {

    @After
    public void forgetAdvert() throws Exception {
        // The field is private and static with no setter, so reflection is the only way to reset
        // it; set(null, null) passes a null target because the field is static.
        Field field = FullScreenAdvert.class.getDeclaredField("preparedAdUnitId");
        field.setAccessible(true);
        field.set(null, null);
    }

    @Test
    public void fullScreenAdvertOnTheTenthPlaceWhileAdsAreNotBought() throws Exception {
        ArrayList<Question> questions = new ArrayList<>();
        for (int i = 1; i <= 10; i++) {
            questions.add(new Question("Q" + i, new ArrayList<>(Arrays.asList("a", "b", "c")), 0));
        }
        // Category 11 must match the category openQuestion reads, and ten questions make place 10
        // the last row.
        ExamHelpers.saveExam(app(), 9901, null, 11, "Test 99", questions);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        openQuestion(activity, 9);
        assertNull(FullScreenAdvert.getPreparedAdUnitId());
        openQuestion(activity, 10);
        assertNotNull(FullScreenAdvert.getPreparedAdUnitId());

        // Without clearing, the id from the first tenth-question open would remain, and the
        // assertNull below would fail even when the purchase suppresses the advert.
        forgetAdvert();
        PurchaseChecker.setPurchaseBought(app(), "remove_ads");
        openQuestion(activity, 10);
        assertNull(FullScreenAdvert.getPreparedAdUnitId());
    }

    /** Taps the question's row as the exam's question list does, then comes back. */
    private static void openQuestion(MainActivity activity, int place) {
        Exam exam = Exam.getCategoryExams(activity, 11).get(0);
        new ExamQuestionsListViewAdapter(activity, exam.getQuestions(activity), exam)
                .getView(place - 1, null, new FrameLayout(activity)).performClick();
        // Waits for the question fragment, goes back, then waits until it is gone, so the next
        // call starts from the list again.
        waitFor(() -> RDAFragmentHelpers.getActiveFragment(activity) instanceof QuestionFragment, 5000);
        activity.onBackPressed();
        waitFor(() -> !(RDAFragmentHelpers.getActiveFragment(activity) instanceof QuestionFragment), 5000);
    }
}
