/*
 * Stores exam questions in the QUESTION table with up to five answer columns, the right answer
 * index and the user's chosen index. saveQuestion writes a question tied to its exam id, and
 * getExamQuestions reads an exam's questions back. updateQuestion records only the user's answer,
 * and deleteQuestion removes every question of an exam when ExamTable.delete calls it. Rows get
 * autoincrement ids, which getExamQuestions returns and updateQuestion uses to find the row.
 */
package com.lorvilio.virtualenglishteacher.be;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.lorvilio.virtualenglishteacher.models.Question;
import com.dalrivo.rdalibrary.helpers.RDAStringHelpers;

import java.util.ArrayList;

public final class QuestionTable {

    private QuestionTable() {

    }

    private static final String TABLE_NAME = "QUESTION";

    private enum QuestionTableColumn {
        ID,
        QUESTION,
        ANSWER_1,
        ANSWER_2,
        ANSWER_3,
        ANSWER_4,
        ANSWER_5,
        USER_ANSWER_INDEX,
        RIGHT_ANSWER_INDEX,
        EXAM_ID
    }

    private static final String[] COLUMN_NAMES = new String[]
            {
                    QuestionTableColumn.ID.toString(),
                    QuestionTableColumn.QUESTION.toString(),
                    QuestionTableColumn.ANSWER_1.toString(),
                    QuestionTableColumn.ANSWER_2.toString(),
                    QuestionTableColumn.ANSWER_3.toString(),
                    QuestionTableColumn.ANSWER_4.toString(),
                    QuestionTableColumn.ANSWER_5.toString(),
                    QuestionTableColumn.USER_ANSWER_INDEX.toString(),
                    QuestionTableColumn.RIGHT_ANSWER_INDEX.toString(),
                    QuestionTableColumn.EXAM_ID.toString()
            };

    /**
     * The answer columns are nullable, so a row can hold three to five answers. saveQuestion never
     * sets USER_ANSWER_INDEX, so new rows start at -1.
     */
    static final String CREATE_TABLE_SCRIPT = "CREATE TABLE " + TABLE_NAME + "(" +
            QuestionTableColumn.ID.toString() + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
            QuestionTableColumn.QUESTION.toString() + " TEXT," +
            QuestionTableColumn.ANSWER_1.toString() + " TEXT," +
            QuestionTableColumn.ANSWER_2.toString() + " TEXT," +
            QuestionTableColumn.ANSWER_3.toString() + " TEXT," +
            QuestionTableColumn.ANSWER_4.toString() + " TEXT," +
            QuestionTableColumn.ANSWER_5.toString() + " TEXT," +
            QuestionTableColumn.EXAM_ID.toString() + " INTEGER NOT NULL," +
            QuestionTableColumn.USER_ANSWER_INDEX.toString() + " INTEGER DEFAULT -1," +
            QuestionTableColumn.RIGHT_ANSWER_INDEX.toString() + " INTEGER NOT NULL )";

    /**
     * There is no sort order, so questions come back in whatever order SQLite returns them.
     */
    public static ArrayList<Question> getExamQuestions(Context context, long examID) {
        DatabaseHelper databaseHelper = DatabaseHelper.getInstance(context);

        String selection = QuestionTableColumn.EXAM_ID.toString() + "=?";

        String[] selectionArgs = {String.valueOf(examID)};

        Cursor cursor = databaseHelper.query(TABLE_NAME, COLUMN_NAMES, selection, selectionArgs, null, null, null, null);

        cursor.moveToFirst();

        ArrayList<Question> questions = new ArrayList<>();

        while (!cursor.isAfterLast()) {
            Question question = new Question();

            question.setID(cursor.getLong(cursor.getColumnIndex(QuestionTableColumn.ID.toString())));
            question.setQuestion(cursor.getString(cursor.getColumnIndex(QuestionTableColumn.QUESTION.toString())));

            ArrayList<String> answers = new ArrayList<>();
            answers.add(cursor.getString(cursor.getColumnIndex(QuestionTableColumn.ANSWER_1.toString())));
            answers.add(cursor.getString(cursor.getColumnIndex(QuestionTableColumn.ANSWER_2.toString())));
            // The first three answers are always added, even when a column is null.
            answers.add(cursor.getString(cursor.getColumnIndex(QuestionTableColumn.ANSWER_3.toString())));

            // The fourth and fifth answers are added only if RDAStringHelpers.isEmpty does not
            // report them empty. A row with ANSWER_4 set and ANSWER_5 null yields four answers.
            if (!RDAStringHelpers.isEmpty(cursor.getString(cursor.getColumnIndex(QuestionTableColumn.ANSWER_4.toString()))))
                answers.add(cursor.getString(cursor.getColumnIndex(QuestionTableColumn.ANSWER_4.toString())));

            if (!RDAStringHelpers.isEmpty(cursor.getString(cursor.getColumnIndex(QuestionTableColumn.ANSWER_5.toString()))))
                answers.add(cursor.getString(cursor.getColumnIndex(QuestionTableColumn.ANSWER_5.toString())));

            question.setAnswers(answers);

            question.setUserAnswerIndex(cursor.getInt(cursor.getColumnIndex(QuestionTableColumn.USER_ANSWER_INDEX.toString())));
            question.setRightAnswerIndex(cursor.getInt(cursor.getColumnIndex(QuestionTableColumn.RIGHT_ANSWER_INDEX.toString())));
            question.setExamID(cursor.getLong(cursor.getColumnIndex(QuestionTableColumn.EXAM_ID.toString())));
            questions.add(question);

            cursor.moveToNext();
        }

        cursor.close();

        return questions;
    }

    /**
     * The answer list must have at least three items, or get(0..2) throws before anything is
     * inserted.
     */
    public static long saveQuestion(Context context, Question question) {

        ContentValues contentValues = new ContentValues();

        ArrayList<String> answers = question.getAnswers();

        contentValues.put(QuestionTableColumn.QUESTION.toString(), question.getQuestion());
        contentValues.put(QuestionTableColumn.ANSWER_1.toString(), answers.get(0));
        contentValues.put(QuestionTableColumn.ANSWER_2.toString(), answers.get(1));
        contentValues.put(QuestionTableColumn.ANSWER_3.toString(), answers.get(2));
        // With three answers, get(3) throws and both ANSWER_4 and ANSWER_5 stay unset. With four,
        // ANSWER_4 is stored and get(4) throws. Any answers past the fifth are ignored.
        try {
            contentValues.put(QuestionTableColumn.ANSWER_4.toString(), answers.get(3));
            contentValues.put(QuestionTableColumn.ANSWER_5.toString(), answers.get(4));
        } catch (IndexOutOfBoundsException e) {

        }
        // ID is not set, so SQLite assigns it, and the returned value is that new id or -1.
        contentValues.put(QuestionTableColumn.RIGHT_ANSWER_INDEX.toString(), question.getRightAnswerIndex());
        contentValues.put(QuestionTableColumn.EXAM_ID.toString(), question.getExamID());

        return DatabaseHelper.getInstance(context).insert(TABLE_NAME, null, contentValues);
    }

    /**
     * Returns false when the exam had no questions to remove.
     */
    public static boolean deleteQuestion(Context context, int examID) {
        return DatabaseHelper.getInstance(context).delete(TABLE_NAME,
                QuestionTableColumn.EXAM_ID.toString() + "=" + examID, null);
    }

    /**
     * Only USER_ANSWER_INDEX changes. The row is found by the question's ID, so the question must
     * carry the database id, for example one loaded by getExamQuestions.
     */
    public static boolean updateQuestion(Context context, Question question) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(QuestionTableColumn.USER_ANSWER_INDEX.toString(), question.getUserAnswerIndex());
        return DatabaseHelper.getInstance(context).update(TABLE_NAME, contentValues, QuestionTableColumn.ID.toString() + "=" + question.getID(), null);
    }
}
