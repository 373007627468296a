/*
 * A lazily created singleton SQLiteOpenHelper for the app's one database at version 1. The table
 * classes get it through getInstance and call its thin insert, query, delete and update wrappers.
 * The first time the database is opened, onCreate runs the QUESTION, EXAM and IDIOM create
 * scripts. ASC and DESC are appended to a column name to form a sort order.
 */
package com.lorvilio.virtualenglishteacher.be;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class DatabaseHelper extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "VIRTUAL_ENGLISH_TEACHER";
    private static DatabaseHelper databaseHelper;

    private DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Only the first call's Context builds the helper. Later calls return the same instance
     * whatever context they pass.
     */
    public static DatabaseHelper getInstance(Context context) {
        if (databaseHelper == null) {
            databaseHelper = new DatabaseHelper(context);
        }
        return databaseHelper;
    }

    /**
     * Returns the new row id, or -1 if SQLite rejects the row, for example on a duplicate primary
     * key.
     */
    public long insert(String tableName, String nullColumnHack, ContentValues values) {
        return getWritableDatabase().insert(tableName, nullColumnHack, values);
    }

    /**
     * Returns an open cursor, which the caller must close.
     */
    public Cursor query(String tableName, String[] projection, String selection, String[] selectionArgs, String groupBy, String having, String sortOrder, String limit) {
        SQLiteDatabase db = databaseHelper.getReadableDatabase();
        return db.query(tableName, projection, selection, selectionArgs, groupBy, having, sortOrder, limit);
    }

    /**
     * Returns true only if at least one row was removed.
     */
    public boolean delete(String tableName, String whereClause, String[] whereArgs) {
        return getReadableDatabase().delete(tableName, whereClause, whereArgs) > 0;
    }

    /**
     * Returns true only if at least one row matched and was changed.
     */
    public boolean update(String tableName, ContentValues contentValues, String whereClause, String[] whereArgs) {
        return getWritableDatabase().update(tableName, contentValues, whereClause, whereArgs) > 0;
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        createTables(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    private void createTables(SQLiteDatabase db) {
        db.execSQL(QuestionTable.CREATE_TABLE_SCRIPT);
        db.execSQL(ExamTable.CREATE_TABLE_SCRIPT);
        db.execSQL(IdiomTable.CREATE_TABLE_SCRIPT);
    }

    public static final String ASC = " ASC";
    public static final String DESC = " DESC";
}
