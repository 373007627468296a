/*
 * Models one multiple-choice question: its text, answer options, the right and chosen answer
 * indexes, its exam and its position in that exam. Saving and updating go to QuestionTable, and
 * equality is decided by ID alone.
 */
package com.lorvilio.virtualenglishteacher.models;

import android.content.Context;

import com.lorvilio.virtualenglishteacher.be.QuestionTable;

import java.io.Serializable;
import java.util.ArrayList;

public class Question implements Serializable {

    /**
     * Stays 0 until set; equals compares only this field.
     */
    private long ID;
    private String question;
    /**
     * Held by reference as passed in; rightAnswerIndex and userAnswerIndex are positions in this
     * list.
     */
    private ArrayList<String> answers;
    private int userAnswerIndex;
    private int rightAnswerIndex;
    /**
     * Links the question to Exam.id; ExamHelpers sets it just before saving.
     */
    private long examID;
    private int placeInExam;

    /**
     * Leaves ID, examID, placeInExam and userAnswerIndex at 0; setters fill them in later.
     */
    public Question(String question, ArrayList<String> answers, int rightAnswerIndex) {
        this.question = question;
        this.answers = answers;
        this.rightAnswerIndex = rightAnswerIndex;
    }

    /**
     * Empty constructor for building a question entirely through setters.
     */
    public Question() {
    }

    public long getID() {
        return ID;
    }

    public void setID(long ID) {
        this.ID = ID;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public ArrayList<String> getAnswers() {
        return answers;
    }

    public void setAnswers(ArrayList<String> answers) {
        this.answers = answers;
    }

    public int getUserAnswerIndex() {
        return userAnswerIndex;
    }

    public void setUserAnswerIndex(int userAnswerIndex) {
        this.userAnswerIndex = userAnswerIndex;
    }

    public int getRightAnswerIndex() {
        return rightAnswerIndex;
    }

    public void setRightAnswerIndex(int rightAnswerIndex) {
        this.rightAnswerIndex = rightAnswerIndex;
    }

    public int getPlaceInExam() {
        return placeInExam;
    }

    public void setPlaceInExam(int placeInExam) {
        this.placeInExam = placeInExam;
    }

    public long save(Context context) {
        return QuestionTable.saveQuestion(context, this);
    }

    public void update(Context context) {
        QuestionTable.updateQuestion(context, this);
    }

    public long getExamID() {
        return examID;
    }

    public void setExamID(long examID) {
        this.examID = examID;
    }

    /**
     * Two questions with the same ID are equal even when their text or answers differ, and any two
     * whose ID is still 0 are equal.
     */
    @Override
    public boolean equals(Object o) {
        return this.getID() == ((Question) o).getID();
    }

    @Override
    public String toString() {
        return "Question{" +
                "ID=" + ID +
                ", question='" + question + '\'' +
                ", answers=" + answers +
                ", userAnswerIndex=" + userAnswerIndex +
                ", rightAnswerIndex=" + rightAnswerIndex +
                ", examID=" + examID +
                ", placeInExam=" + placeInExam +
                '}';
    }
}
