/*
 * Stores a new exam and its questions: it builds an Exam from the arguments, saves it, then links
 * each question to it and saves that question.
 */
package com.lorvilio.virtualenglishteacher.helpers;

import android.content.Context;

import com.lorvilio.virtualenglishteacher.models.Exam;
import com.lorvilio.virtualenglishteacher.models.Question;

import java.util.ArrayList;

public final class ExamHelpers {

    public static boolean saveExam(Context context, int examID, String examText, long categoryId, String examName, ArrayList<Question> questions) {
        Exam exam = new Exam();
        exam.setId(examID);
        exam.setName(examName);
        exam.setText(examText);
        // categoryId is narrowed from long to int because Exam keeps its category as an int.
        exam.setCategoryID((int) categoryId);
        exam.setQuestionSize(questions.size());
        long examAddedToDBResult = exam.save(context);
        // A save result of -1 means the exam was not stored; in that case no question is saved and
        // false is returned.
        if(examAddedToDBResult == -1)
            return false;

        for (int questionIndex = 0; questionIndex < questions.size(); questionIndex++) {
            Question question = questions.get(questionIndex);
            // Each question gets the exam's ID before saving, so Exam.getQuestions, which asks
            // QuestionTable by exam ID, can return it.
            question.setExamID(examID);
            question.save(context);
        }
        return true;
    }
}
