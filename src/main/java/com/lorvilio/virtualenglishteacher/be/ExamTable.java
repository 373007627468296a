/*
 * Maps Exam objects to the EXAM table. saveExam inserts a row, getCategoryExams reads all exams of
 * one category, update stores progress and status, and delete removes an exam together with its
 * questions. Column names are the ExamTableColumn constant names, so renaming a constant renames
 * its column. Status is stored as an ExamStatus id and mapped back by matching that id.
 */
package com.lorvilio.virtualenglishteacher.be;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lorvilio.virtualenglishteacher.models.Exam;
import com.lorvilio.virtualenglishteacher.models.ExamStatus;

import java.util.ArrayList;
import java.util.EnumSet;

public final class ExamTable {

    private ExamTable() {

    }

    private static final String TABLE_NAME = "EXAM";

    private enum ExamTableColumn {
        ID,
        CATEGORY_ID,
        NAME,
        QUESTION_SIZE,
        STATUS,
        TEXT,
        CURRENT_QUESTION_INDEX
    }

    private static final String[] COLUMN_NAMES = new String[]
            {
                    ExamTableColumn.ID.toString(),
                    ExamTableColumn.CATEGORY_ID.toString(),
                    ExamTableColumn.NAME.toString(),
                    ExamTableColumn.QUESTION_SIZE.toString(),
                    ExamTableColumn.STATUS.toString(),
                    ExamTableColumn.TEXT.toString(),
                    ExamTableColumn.CURRENT_QUESTION_INDEX.toString()
            };

    /**
     * saveExam sets neither CURRENT_QUESTION_INDEX nor STATUS, so new rows start at 0 and 3 until
     * update writes them.
     */
    static final String CREATE_TABLE_SCRIPT = "CREATE TABLE " + TABLE_NAME + "(" +
            ExamTableColumn.ID.toString() + " INTEGER PRIMARY KEY NOT NULL," +
            ExamTableColumn.CATEGORY_ID.toString() + " INTEGER NOT NULL," +
            ExamTableColumn.NAME.toString() + " TEXT NOT NULL," +
            ExamTableColumn.TEXT.toString() + " TEXT," +
            ExamTableColumn.CURRENT_QUESTION_INDEX.toString() + " INTEGER DEFAULT 0," +
            ExamTableColumn.QUESTION_SIZE.toString() + " INTEGER NOT NULL," +
            ExamTableColumn.STATUS.toString() + " INTEGER DEFAULT 3 )";

    /**
     * ID comes from the exam itself, so saving an ID that already exists makes insert return -1.
     */
    public static long saveExam(Context context, Exam exam) {
        ContentValues contentValues = new ContentValues();

        contentValues.put(ExamTableColumn.ID.toString(), exam.getId());
        contentValues.put(ExamTableColumn.NAME.toString(), exam.getName());
        contentValues.put(ExamTableColumn.CATEGORY_ID.toString(), exam.getCategoryID());
        contentValues.put(ExamTableColumn.QUESTION_SIZE.toString(), exam.getQuestionSize());
        contentValues.put(ExamTableColumn.TEXT.toString(), exam.getText());

        return DatabaseHelper.getInstance(context).insert(TABLE_NAME, null, contentValues);
    }

    /**
     * Queries the database directly and closes both the cursor and the shared helper afterwards.
     * The next getReadableDatabase or getWritableDatabase call reopens it.
     */
    public static ArrayList<Exam> getCategoryExams(Context context, long categoryID) {
        DatabaseHelper databaseHelper = DatabaseHelper.getInstance(context);

        SQLiteDatabase db = databaseHelper.getReadableDatabase();

        String selection = ExamTableColumn.CATEGORY_ID.toString() + "=?";
        String[] selectionArgs = {String.valueOf(categoryID)};

        Cursor cursor = db.query(TABLE_NAME, COLUMN_NAMES, selection, selectionArgs, null, null, null, null);

        // On an empty result the cursor is already past the last row, the loop is skipped and an
        // empty list is returned.
        cursor.moveToFirst();

        ArrayList<Exam> exams = new ArrayList<>();

        while (!cursor.isAfterLast()) {
            Exam exam = new Exam();

            exam.setId(cursor.getInt(cursor.getColumnIndex(ExamTableColumn.ID.toString())));
            exam.setName(cursor.getString(cursor.getColumnIndex(ExamTableColumn.NAME.toString())));
            exam.setCategoryID(cursor.getInt(cursor.getColumnIndex(ExamTableColumn.CATEGORY_ID.toString())));
            exam.setCurrentQuestionIndex(cursor.getInt(cursor.getColumnIndex(ExamTableColumn.CURRENT_QUESTION_INDEX.toString())));

            // Every ExamStatus value is scanned for an id equal to the stored STATUS. If none
            // matches, the exam's status is left unset.
            ArrayList<ExamStatus> examStatuses = new ArrayList<>(EnumSet.allOf(ExamStatus.class));

            for (int i = 0; i < examStatuses.size(); i++) {
                if (examStatuses.get(i).getId() == cursor.getInt(cursor.getColumnIndex(ExamTableColumn.STATUS.toString()))) {
                    exam.setExamStatus(examStatuses.get(i));
                    break;
                }
            }

            exam.setQuestionSize(cursor.getInt(cursor.getColumnIndex(ExamTableColumn.QUESTION_SIZE.toString())));
            exam.setText(cursor.getString(cursor.getColumnIndex(ExamTableColumn.TEXT.toString())));

            exams.add(exam);

            cursor.moveToNext();
        }
        cursor.close();
        databaseHelper.close();

        return exams;
    }

    // also removes the exam's questions
    public static boolean delete(Context context, int examID) {
        // Questions are deleted first. The returned boolean reflects only whether the exam row
        // itself was removed.
        QuestionTable.deleteQuestion(context, examID);

        return DatabaseHelper.getInstance(context).delete(TABLE_NAME,
                ExamTableColumn.ID.toString() + "=" + examID, null);
    }

    /**
     * Only the question index and status are written. getExamStatus must return a value, because
     * its id is read.
     */
    public static boolean update(Context context, Exam exam) {
        ContentValues contentValues = new ContentValues();

        contentValues.put(ExamTableColumn.CURRENT_QUESTION_INDEX.toString(), exam.getCurrentQuestionIndex());
        contentValues.put(ExamTableColumn.STATUS.toString(), exam.getExamStatus().getId());

        return DatabaseHelper.getInstance(context).update(TABLE_NAME, contentValues, ExamTableColumn.ID.toString() + "=" + exam.getId(), null);
    }
}
