/*
 * Models one exam and links it to storage: its methods pass the work to ExamTable for exams and to
 * QuestionTable for the exam's questions. The questions are not held in this object; getQuestions
 * reads them by the exam's id, so that id must match the examID given to each Question when it was
 * saved. questionSize is a stored count kept apart from the question rows. examStatus and
 * currentQuestionIndex are plain fields that callers read and write.
 */
package com.lorvilio.virtualenglishteacher.models;

import android.content.Context;

import com.lorvilio.virtualenglishteacher.be.ExamTable;
import com.lorvilio.virtualenglishteacher.be.QuestionTable;
import com.dalrivo.rdalibrary.helpers.AlphanumComparator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class Exam implements Serializable {

    private int id;
    private String name;
    private int categoryID;
    /**
     * Null until set; no default status is assigned here.
     */
    private ExamStatus examStatus;
    private int currentQuestionIndex;
    /**
     * Count stored with the exam; ExamHelpers sets it from the size of the question list, and
     * nothing here recomputes it from the stored questions.
     */
    private int questionSize;
    private String text;

    /**
     * Loads the category's exams from ExamTable, then sorts that same list in place by name with
     * the shared AlphanumComparator instance before returning it.
     */
    public static ArrayList<Exam> getCategoryExams(Context context, long categoryID) {
        ArrayList<Exam> exams = ExamTable.getCategoryExams(context, categoryID);
        Collections.sort(exams, new Comparator<Exam>() {
            @Override
            public int compare(Exam exam, Exam otherExam) {
                return AlphanumComparator.getInstance().compare(exam.getName(), otherExam.getName());
            }
        });
        return exams;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCategoryID() {
        return categoryID;
    }

    public void setCategoryID(int categoryID) {
        this.categoryID = categoryID;
    }

    public ExamStatus getExamStatus() {
        return examStatus;
    }

    public void setExamStatus(ExamStatus examStatus) {
        this.examStatus = examStatus;
    }

    public int getCurrentQuestionIndex() {
        return currentQuestionIndex;
    }

    public void setCurrentQuestionIndex(int currentQuestionIndex) {
        this.currentQuestionIndex = currentQuestionIndex;
    }

    public int getQuestionSize() {
        return questionSize;
    }

    public void setQuestionSize(int questionSize) {
        this.questionSize = questionSize;
    }

    /**
     * Returns the value from ExamTable.saveExam; ExamHelpers treats -1 as a failed save.
     */
    public long save(Context context) {
        return ExamTable.saveExam(context, this);
    }

    public boolean update(Context context) {
        return ExamTable.update(context, this);
    }

    /**
     * Reads from QuestionTable on every call, keyed by this exam's id; nothing is cached here.
     */
    public ArrayList<Question> getQuestions(Context context) {
        return QuestionTable.getExamQuestions(context, getId());
    }

    @Override
    public String toString() {
        return "Exam{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", categoryID=" + categoryID +
                ", examStatus=" + examStatus +
                ", currentQuestionIndex=" + currentQuestionIndex +
                ", questionSize=" + questionSize +
                ", text='" + text + '\'' +
                '}';
    }
}
