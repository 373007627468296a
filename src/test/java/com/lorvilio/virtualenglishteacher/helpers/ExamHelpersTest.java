/*
 * Saves one exam through ExamHelpers and reads it back through Exam. A second save with the same
 * values returns false, and the single stored exam is NEW, with its questions, answers and right
 * indexes intact and no user answer.
 */
package com.lorvilio.virtualenglishteacher.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lorvilio.virtualenglishteacher.AppTestCase;
import com.lorvilio.virtualenglishteacher.models.Exam;
import com.lorvilio.virtualenglishteacher.models.ExamStatus;
import com.lorvilio.virtualenglishteacher.models.Question;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

public class ExamHelpersTest extends AppTestCase {

    @Test
    public void storesThreeToFiveAnswersAndNoDuplicateExam() {
        ArrayList<Question> questions = new ArrayList<>();
        for (int count = 3; count <= 5; count++) {
            // The questions get 3, 4 and 5 answers, and the right answer is always the last one,
            // so the indexes are 2, 3 and 4.
            questions.add(new Question("Q" + count, new ArrayList<>(Arrays.asList("a", "b", "c", "d", "e").subList(0, count)), count - 1));
        }
        assertTrue(ExamHelpers.saveExam(app(), 7, "Text", 22, "Test 7", questions));
        assertFalse(ExamHelpers.saveExam(app(), 7, "Text", 22, "Test 7", questions));

        Exam exam = Exam.getCategoryExams(app(), 22).get(0);
        assertEquals(1, Exam.getCategoryExams(app(), 22).size());
        assertEquals(ExamStatus.NEW, exam.getExamStatus());
        assertEquals(3, exam.getQuestionSize());
        ArrayList<Question> stored = exam.getQuestions(app());
        assertEquals(3, stored.size());
        for (int i = 0; i < 3; i++) {
            assertEquals(questions.get(i).getAnswers(), stored.get(i).getAnswers());
            // i + 2 equals count - 1 for count = i + 3. A freshly saved question reads back a user
            // answer index of -1.
            assertEquals(i + 2, stored.get(i).getRightAnswerIndex());
            assertEquals(-1, stored.get(i).getUserAnswerIndex());
        }
    }
}
