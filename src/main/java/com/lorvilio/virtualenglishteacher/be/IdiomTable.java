/*
 * Stores idioms keyed by day number in the IDIOM table. insert adds one idiom, clearTable deletes
 * every row, and getAllIdioms returns all idioms in ascending day order. Column names are the
 * IdiomTableColumn constant names.
 */
package com.lorvilio.virtualenglishteacher.be;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.lorvilio.virtualenglishteacher.models.Idiom;

import java.util.ArrayList;

public final class IdiomTable {

    private IdiomTable() {

    }

    private static final String TABLE_NAME = "IDIOM";

    private enum IdiomTableColumn{
        DAY_NO,
        IDIOM,
        ENGLISH_DEFINITION,
        TURKISH_DEFINITION
    }

    private static final String[] COLUMN_NAMES = new String[]
            {
                    IdiomTableColumn.DAY_NO.toString(),
                    IdiomTableColumn.IDIOM.toString(),
                    IdiomTableColumn.ENGLISH_DEFINITION.toString(),
                    IdiomTableColumn.TURKISH_DEFINITION.toString()
            };

    /**
     * DAY_NO is the primary key, so a second idiom with the same day number is rejected.
     */
    static final String CREATE_TABLE_SCRIPT = "CREATE TABLE " + TABLE_NAME +"("+
            IdiomTableColumn.DAY_NO.toString()+" INTEGER PRIMARY KEY NOT NULL,"+
            IdiomTableColumn.IDIOM.toString()+" TEXT NOT NULL,"+
            IdiomTableColumn.ENGLISH_DEFINITION.toString()+" TEXT NOT NULL,"+
            IdiomTableColumn.TURKISH_DEFINITION.toString()+" TEXT NOT NULL )";

    /**
     * Every column is NOT NULL, so an idiom with any null field is not stored and -1 is returned.
     */
    public static long insert(Context context, Idiom idiom){
        ContentValues contentValues = new ContentValues();
        contentValues.put(IdiomTableColumn.DAY_NO.toString(),idiom.getDayNo());
        contentValues.put(IdiomTableColumn.IDIOM.toString(),idiom.getIdiom());
        contentValues.put(IdiomTableColumn.ENGLISH_DEFINITION.toString(),idiom.getEnglishDefinition());
        contentValues.put(IdiomTableColumn.TURKISH_DEFINITION.toString(),idiom.getTurkishDefinition());
        return DatabaseHelper.getInstance(context).insert(TABLE_NAME,null,contentValues);
    }

    /**
     * A null where clause deletes all rows, and the delete result is ignored.
     */
    public static void clearTable(Context context){
        DatabaseHelper.getInstance(context).delete(TABLE_NAME,null,null);
    }

    public static ArrayList<Idiom> getAllIdioms(Context context){
        DatabaseHelper databaseHelper = DatabaseHelper.getInstance(context);
        // The sort order is the column name plus DatabaseHelper.ASC, giving "DAY_NO ASC".
        Cursor cursor = databaseHelper.query(TABLE_NAME,COLUMN_NAMES,null,null,null,null, IdiomTableColumn.DAY_NO.toString() + DatabaseHelper.ASC,null);
        // An empty table skips the loop and returns an empty list.
        cursor.moveToFirst();

        ArrayList<Idiom> idioms = new ArrayList<>();

        while (!cursor.isAfterLast()){
            Idiom idiom = new Idiom();
            idiom.setDayNo(cursor.getLong(cursor.getColumnIndex(IdiomTableColumn.DAY_NO.toString())));
            idiom.setIdiom(cursor.getString(cursor.getColumnIndex(IdiomTableColumn.IDIOM.toString())));
            idiom.setEnglishDefinition(cursor.getString(cursor.getColumnIndex(IdiomTableColumn.ENGLISH_DEFINITION.toString())));
            idiom.setTurkishDefinition(cursor.getString(cursor.getColumnIndex(IdiomTableColumn.TURKISH_DEFINITION.toString())));
            idioms.add(idiom);
            cursor.moveToNext();
        }

        // Only the cursor is closed here, and the shared helper stays open.
        cursor.close();

        return idioms;
    }

}
