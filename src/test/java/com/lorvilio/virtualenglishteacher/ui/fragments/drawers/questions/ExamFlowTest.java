/*
 * Walks the exam part of MainActivity: subjects, levels, a category's exams, one exam's questions
 * and the single-question screen. store saves exams through the app's own ExamHelpers.saveExam,
 * and answer and setStatus change stored state before start opens the test drawer. start sets
 * controller and activity, which every view helper reads, so it must run before them in each test.
 * row builds a fresh row view from the list adapter, and texts reads the first child of each row,
 * so the checks don't depend on which rows are on screen.
 */
package com.lorvilio.virtualenglishteacher.ui.fragments.drawers.questions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrivo.rdalibrary.helpers.RDAFragmentHelpers;
import com.lorvilio.virtualenglishteacher.AppTestCase;
import com.lorvilio.virtualenglishteacher.R;
import com.lorvilio.virtualenglishteacher.be.QuestionTable;
import com.lorvilio.virtualenglishteacher.constants.PassingDataKeyConstants;
import com.lorvilio.virtualenglishteacher.helpers.ExamHelpers;
import com.lorvilio.virtualenglishteacher.models.Exam;
import com.lorvilio.virtualenglishteacher.models.ExamStatus;
import com.lorvilio.virtualenglishteacher.models.Question;
import com.lorvilio.virtualenglishteacher.ui.activities.MainActivity;
import com.lorvilio.virtualenglishteacher.ui.fragments.drawers.idioms.IdiomOfTheDayFragment;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ExamFlowTest extends AppTestCase {

    /**
     * Kept so a test can recreate the activity mid-flow, as a screen turn would.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Test
    public void subjectsLevelsAndSortedColouredExamsOfTheCategory() {
        // Three exams go into category 11, saved out of name order; one goes into category 22.
        // Category 11 is the one opened by openCategory(0, 0), "Grammar / Starter".
        store(1110, 11, "Test 10", null, 4);
        store(1102, 11, "Test 2", null, 4);
        store(1101, 11, "Test 1", null, 4);
        store(2201, 22, "Test 1", null, 4);
        // Test 1 is marked completed and Test 2 not completed; Test 10 keeps the status it was
        // saved with.
        setStatus(1101, ExamStatus.COMPLETED);
        setStatus(1102, ExamStatus.NOT_COMPLETED);
        start();
        assertEquals("[Grammar, Vocabulary, Reading]", texts(R.id.subject_type_listview).toString());
        // Grammar has 4 levels, Vocabulary 3 and Reading 2.
        int[] levels = {4, 3, 2};
        for (int subject = 0; subject < 3; subject++) {
            row(R.id.subject_type_listview, subject).performClick();
            screen(LevelsFragment.class);
            assertEquals(levels[subject], texts(R.id.levels_listview).size());
            activity.onBackPressed();
            screen(SubjectTypeFragment.class);
        }

        openCategory(0, 0);
        assertEquals("Grammar / Starter", header());
        // "Test 10" sorts after "Test 2", so exams are ordered by their number, not as plain text
        // (where "Test 10" would come first).
        assertEquals("[Test 1, Test 2, Test 10]", texts(R.id.category_exams_listview).toString());
        // Row colours follow status: completed is dark blue, not completed is light blue and the
        // untouched exam is orange.
        int[] colours = {R.color.logo_dark_blue, R.color.logo_light_blue, R.color.orange};
        for (int i = 0; i < 3; i++) {
            assertEquals(activity.getColor(colours[i]), ((ColorDrawable) row(R.id.category_exams_listview, i).getBackground()).getColor());
        }
        activity.onBackPressed();
        activity.onBackPressed();
        screen(SubjectTypeFragment.class);
        // Reading's first level holds none of the stored exams, so its empty view must show.
        openCategory(2, 0);
        assertEquals(View.VISIBLE, ((ListView) activity.findViewById(R.id.category_exams_listview)).getEmptyView().getVisibility());
    }

    @Test
    public void downloadSavesTheCategoryExamsOnce() throws Exception {
        // The where clause selects category 11 and must be URL-encoded to travel in the query
        // string.
        String where = URLEncoder.encode("{\"CategoryID\":11}", "UTF-8");
        JSONArray server = rest("GET", "classes/Exam?where=" + where, null).getJSONArray("results");
        start();
        openCategory(0, 0);
        activity.findViewById(R.id.category_exams_textview_download_new_exams).performClick();
        // The toast and the progress dialog both report the same count as the server rows for the
        // category.
        waitFor(() -> (server.length() + " new tests added").equals(ShadowToast.getTextOfLatestToast()), 20000);
        assertEquals(server.length() + " exams saved", text(ShadowDialog.getLatestDialog().findViewById(R.id.progress_dialog_textview)));
        List<String> names = texts(R.id.category_exams_listview);
        assertTrue(names.indexOf("Test 2") < names.indexOf("Test 10"));
        for (int i = 0; i < server.length(); i++) {
            JSONObject exam = server.getJSONObject(i);
            JSONArray questions = new JSONArray(exam.getString("QuestionsJsonArray"));
            List<Question> stored = QuestionTable.getExamQuestions(app(), exam.getInt("ID"));
            assertEquals(questions.length(), stored.size());
            for (int q = 0; q < questions.length(); q++) {
                // Each stored question's answers, turned back into JSON, must match the server's
                // answers array in order.
                assertEquals(questions.getJSONObject(q).getJSONArray("answers").toString(), new JSONArray(stored.get(q).getAnswers()).toString());
            }
        }

        // A second download finds nothing new: the toast says so and the list keeps the same
        // number of exams.
        activity.findViewById(R.id.category_exams_textview_download_new_exams).performClick();
        waitFor(() -> "No new tests".equals(ShadowToast.getTextOfLatestToast()), 20000);
        assertEquals(server.length(), texts(R.id.category_exams_listview).size());
    }

    @Test
    public void turningTheScreenWhileExamsAreSavedKeepsThemAndReports() {
        start();
        openCategory(0, 0);
        activity.findViewById(R.id.category_exams_textview_download_new_exams).performClick();
        // The activity is recreated while the download is running; the save must still finish,
        // report and leave the exams stored.
        controller.recreate();
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).endsWith(" new tests added"), 20000);
        assertFalse(Exam.getCategoryExams(app(), 11).isEmpty());
    }

    @Test
    public void longPressDeletesOnlyAfterYes() {
        // Category 32 is Reading's second level, opened by openCategory(2, 1). Each exam has one
        // question with three answers.
        store(3201, 32, "Test 1", null, 3);
        store(3202, 32, "Test 2", null, 3);
        start();
        openCategory(2, 1);
        row(R.id.category_exams_listview, 0).performLongClick();
        // "No" must leave both the exam and its question stored.
        ShadowDialog.getLatestDialog().findViewById(R.id.app_dialog_textview_negative).performClick();
        assertEquals(2, texts(R.id.category_exams_listview).size());
        assertEquals(1, QuestionTable.getExamQuestions(app(), 3201).size());

        row(R.id.category_exams_listview, 0).performLongClick();
        // "Yes" removes the exam from the list and the table, together with its questions.
        ShadowDialog.getLatestDialog().findViewById(R.id.app_dialog_textview_positive).performClick();
        assertEquals("[Test 2]", texts(R.id.category_exams_listview).toString());
        assertEquals(1, Exam.getCategoryExams(app(), 32).size());
        assertTrue(QuestionTable.getExamQuestions(app(), 3201).isEmpty());
    }

    @Test
    public void examShowsTextColoursRowsAndOpensWrongAndEmptyQuestions() {
        // Test 1 has four questions whose right answer is index 1. answer(3201, 1, 0, -1, 2) makes
        // them right, wrong, unanswered and wrong, which the rows later show as green, red, orange
        // and red.
        store(3201, 32, "Test 1", "Tom works at a bakery.", 4, 4, 4, 4);
        answer(3201, 1, 0, -1, 2);
        // Test 2 has an empty text and one question answered 0, which is wrong.
        store(3202, 32, "Test 2", "", 3);
        answer(3202, 0);
        start();
        openCategory(2, 1);
        // Row 1 is Test 2, given the numeric name order.
        row(R.id.category_exams_listview, 1).performClick();
        screen(ExamQuestionsFragment.class);
        // An empty exam text hides the text view.
        assertEquals(View.GONE, activity.findViewById(R.id.exam_question_textview_exam_text).getVisibility());
        // After opening, the exam whose only question has an answer reads COMPLETED. Test 1, which
        // still has an answer of -1, reads NEW.
        assertEquals(ExamStatus.COMPLETED, Exam.getCategoryExams(app(), 32).get(1).getExamStatus());
        activity.onBackPressed();
        screen(CategoryExamsFragment.class);

        row(R.id.category_exams_listview, 0).performClick();
        screen(ExamQuestionsFragment.class);
        assertEquals("Reading / Restate questions / Test 1", header());
        assertTrue(text(activity.findViewById(R.id.exam_question_textview_exam_text)).startsWith("Tom works at a bakery."));
        assertEquals(ExamStatus.NEW, Exam.getCategoryExams(app(), 32).get(0).getExamStatus());
        int[] colours = {R.color.right_green, R.color.red, R.color.orange, R.color.red};
        for (int i = 0; i < 4; i++) {
            assertEquals(activity.getColor(colours[i]), ((ColorDrawable) row(R.id.exam_questions_listview, i).getBackground()).getColor());
        }
        row(R.id.exam_questions_listview, 3).performClick();
        ArrayList<Question> opened = (ArrayList<Question>) screen(QuestionFragment.class).getArguments().getSerializable(PassingDataKeyConstants.QUESTIONS);
        List<Question> stored = QuestionTable.getExamQuestions(app(), 3201);
        // Tapping the fourth row opens the tapped question first, then the other wrong or
        // unanswered ones in stored order: [4th, 2nd, 3rd]. The right first question is left out.
        assertEquals(Arrays.asList(stored.get(3), stored.get(1), stored.get(2)), opened);
    }

    @Test
    public void answerShowPassAndEndOfTest() {
        // One exam with three questions of 4, 5 and 4 answers.
        store(3201, 32, "Test 1", null, 4, 5, 4);
        start();
        openCategory(2, 1);
        row(R.id.category_exams_listview, 0).performClick();
        screen(ExamQuestionsFragment.class);
        row(R.id.exam_questions_listview, 0).performClick();
        screen(QuestionFragment.class);
        // Answering without a choice only shows a toast and stays on question 1.
        assertEquals("Question 1 / 3", header());
        activity.findViewById(R.id.question_fragment_button_answer).performClick();
        assertEquals("Please choose an answer first", ShadowToast.getTextOfLatestToast());
        assertEquals("Question 1 / 3", header());

        activity.findViewById(R.id.question_fragment_button_show_answer).performClick();
        // Showing the answer colours the right answer, index 1, green.
        assertEquals(activity.getColor(R.color.right_green), answerColour(1));
        answerRow(2).performClick();
        assertEquals(activity.getColor(R.color.logo_dark_blue), answerColour(2));
        activity.findViewById(R.id.question_fragment_button_answer).performClick();
        // The chosen index is stored, the exam turns NOT_COMPLETED and the screen moves to
        // question 2.
        assertEquals(2, QuestionTable.getExamQuestions(app(), 3201).get(0).getUserAnswerIndex());
        assertEquals(ExamStatus.NOT_COMPLETED, Exam.getCategoryExams(app(), 32).get(0).getExamStatus());
        assertEquals("Question 2 / 3", header());
        // Question 2 has five answers, so a fifth answer row (index 4) is visible.
        assertEquals(View.VISIBLE, answerRow(4).getVisibility());

        activity.findViewById(R.id.question_fragment_button_pass).performClick();
        // Passing stores -1 for the question. Question 3 has four answers, so row 4 is hidden.
        assertEquals(-1, QuestionTable.getExamQuestions(app(), 3201).get(1).getUserAnswerIndex());
        assertEquals("Question 3 / 3", header());
        assertEquals(View.GONE, answerRow(4).getVisibility());
        answerRow(3).performClick();
        activity.findViewById(R.id.question_fragment_button_answer).performClick();
        // Answering the last question ends the test with a toast and goes back to the exam's
        // question list.
        assertEquals("The test is over", ShadowToast.getTextOfLatestToast());
        screen(ExamQuestionsFragment.class);
    }

    /** Stores an exam through the app's own save, one question per answer count, right answer B. */
    private static void store(int id, int category, String name, String text, int... answerCounts) {
        ArrayList<Question> questions = new ArrayList<>();
        for (int count : answerCounts) {
            // subList takes the first count letters, so count must be between 2 and 5 for index 1
            // ("b") to exist.
            questions.add(new Question("Q", new ArrayList<>(Arrays.asList("a", "b", "c", "d", "e").subList(0, count)), 1));
        }
        ExamHelpers.saveExam(app(), id, text, category, name, questions);
    }

    /**
     * Writes the given answers to the exam's first questions in stored order; -1 marks a question
     * as unanswered.
     */
    private static void answer(int examId, int... userAnswers) {
        List<Question> questions = QuestionTable.getExamQuestions(app(), examId);
        for (int i = 0; i < userAnswers.length; i++) {
            questions.get(i).setUserAnswerIndex(userAnswers[i]);
            questions.get(i).update(app());
        }
    }

    /**
     * Builds an Exam holding only the id and the status, and update writes that status to the row
     * with the id.
     */
    private static void setStatus(int examId, ExamStatus status) {
        Exam exam = new Exam();
        exam.setId(examId);
        exam.setExamStatus(status);
        exam.update(app());
    }

    /**
     * Waits for the home screen before clicking the test entry, so the drawer exists when it is
     * clicked.
     */
    private void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        screen(IdiomOfTheDayFragment.class);
        activity.findViewById(R.id.drawer_layout_test).performClick();
        screen(SubjectTypeFragment.class);
    }

    private void openCategory(int subject, int level) {
        row(R.id.subject_type_listview, subject).performClick();
        screen(LevelsFragment.class);
        row(R.id.levels_listview, level).performClick();
        screen(CategoryExamsFragment.class);
    }

    /**
     * Waits until the active fragment has the given type, then returns it cast to that type.
     */
    private <T extends Fragment> T screen(Class<T> type) {
        waitFor(() -> type.isInstance(RDAFragmentHelpers.getActiveFragment(activity)), 5000);
        return type.cast(RDAFragmentHelpers.getActiveFragment(activity));
    }

    private View row(int listId, int position) {
        ListView list = activity.findViewById(listId);
        // A null convertView makes the adapter build a new row each time, so rows not laid out on
        // screen can still be read, with their backgrounds set.
        return list.getAdapter().getView(position, null, list);
    }

    private List<String> texts(int listId) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < ((ListView) activity.findViewById(listId)).getAdapter().getCount(); i++) {
            // The first child of each row layout is its title text.
            texts.add(text(((LinearLayout) row(listId, i)).getChildAt(0)));
        }
        return texts;
    }

    /**
     * The answer container's children are taken to be in answer order, so the child index equals
     * the answer index.
     */
    private View answerRow(int index) {
        return ((LinearLayout) activity.findViewById(R.id.question_fragment_linearlayout_answer_part)).getChildAt(index);
    }

    private int answerColour(int index) {
        return ((ColorDrawable) answerRow(index).getBackground()).getColor();
    }

    private String header() {
        return text(activity.findViewById(R.id.main_textview_header_title));
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
