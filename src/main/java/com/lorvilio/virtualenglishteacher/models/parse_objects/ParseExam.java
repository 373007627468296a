/*
 * Maps rows of the Exam table to a Parse subclass with typed getters, a fire-and-forget draft
 * insert and a category lookup. The lookup checks connectivity through the listener's activity. It
 * then runs an asynchronous query filtered on the CategoryID column and hands the list or the
 * error to the listener.
 */
package com.lorvilio.virtualenglishteacher.models.parse_objects;

import com.android.volley.NetworkError;
import com.lorvilio.virtualenglishteacher.models.VirtualEnglishTeacherRequestListener;
import com.parse.FindCallback;
import com.parse.ParseClassName;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.dalrivo.rdalibrary.helpers.RDADeviceHelpers;

import java.util.ArrayList;
import java.util.List;

@ParseClassName(ParseExam.ParseTableNames.TABLE_NAME)
public class ParseExam extends ParseObject {


    /**
     * Returns the stored questions column as an unparsed JSON array string.
     */
    public String getExamQuestionsJSONArray(){
        return getString(ParseTableNames.QUESTIONS_JSON_ARRAY);
    }

    public String getExamName(){
        return getString(ParseTableNames.NAME);
    }

    public String getText(){
        return getString(ParseTableNames.TEXT);
    }

    public int getExamCategoryID(){
        return getInt(ParseTableNames.CATEGORY_ID);
    }

    public int getID(){
        return getInt(ParseTableNames.ID);
    }

    /**
     * Builds a new row from the three values and saves it in the background with no callback, so
     * the caller gets no notice of success or failure and the row is not returned.
     */
    public static void saveDraftExam(String name,Integer examID,Integer categoryID){
        ParseExam exam = new ParseExam();
        exam.put(ParseTableNames.NAME,name);
        exam.put(ParseTableNames.ID,examID);
        exam.put(ParseTableNames.CATEGORY_ID,categoryID);
        exam.saveInBackground();
    }


    /**
     * Returns every exam whose CategoryID column is categoryID. Offline, the listener fails with
     * NetworkError before any query is built.
     */
    public static void getCategoryExams(long categoryID,final VirtualEnglishTeacherRequestListener<ArrayList<ParseExam>> serviceListener){
        //Eğer network bağlı değilse
        if (!RDADeviceHelpers.isNetworkAvailable(serviceListener.getActivity()))
            serviceListener.onFail(new NetworkError());
        else {
            ParseQuery<ParseExam> query = ParseQuery.getQuery(ParseTableNames.TABLE_NAME);
            // The long categoryID is compared with the numeric CategoryID column, so a category
            // with no exams yields an empty list through onSuccess rather than an error.
            query.whereEqualTo(ParseTableNames.CATEGORY_ID, categoryID);
            query.findInBackground(new FindCallback<ParseExam>() {
                @Override
                public void done(List<ParseExam> parseExams, ParseException e) {
                    if (e == null)
                        serviceListener.onSuccess((ArrayList<ParseExam>) parseExams);
                    else
                        serviceListener.onFail(e);
                }
            });
        }
    }



    /**
     * Column keys used by the getters and queries; each must match the server column name exactly,
     * including case.
     */
    static class ParseTableNames {
        static final String TABLE_NAME = "Exam";
        private static final String NAME = "Name";
        private static final String TEXT = "Text";
        private static final String QUESTIONS_JSON_ARRAY = "QuestionsJsonArray";
        private static final String CATEGORY_ID = "CategoryID";
        private static final String ID = "ID";

    }
}
