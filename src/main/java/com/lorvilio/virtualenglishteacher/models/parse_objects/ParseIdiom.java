/*
 * Maps rows of the Idiom table to a Parse subclass and loads them either one day at a time or all
 * at once. Both loaders share the same pattern: they fail at once with NetworkError when offline,
 * otherwise they run an asynchronous query and pass the result or the ParseException to the
 * listener. The splash screen uses the full list to refill the local idiom store.
 */
package com.lorvilio.virtualenglishteacher.models.parse_objects;

import com.android.volley.NetworkError;
import com.lorvilio.virtualenglishteacher.models.VirtualEnglishTeacherRequestListener;
import com.parse.FindCallback;
import com.parse.GetCallback;
import com.parse.ParseClassName;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.dalrivo.rdalibrary.helpers.RDADeviceHelpers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@ParseClassName(ParseIdiom.ParseTableNames.TABLE_NAME)
public class ParseIdiom extends ParseObject implements Serializable {

    public String getIdiom() {
        return getString(ParseIdiom.ParseTableNames.IDIOM);
    }

    public String getEnglishDescription() {
        return getString(ParseIdiom.ParseTableNames.ENGLISH_DESCRIPTION);
    }

    public String getTurkishDescription() {
        return getString(ParseIdiom.ParseTableNames.TURKISH_DESCRIPTION);
    }

    /**
     * Day number column, the same one getDayOfIdiom filters on.
     */
    public int getDayNo() {
        return getInt(ParseIdiom.ParseTableNames.DAY_NO);
    }


    /**
     * Returns the first row whose DayNo equals dayNo; no sort order is set, so if several rows
     * share a day number the query does not fix which one comes first.
     */
    public static void getDayOfIdiom(int dayNo,
                                     final VirtualEnglishTeacherRequestListener<ParseIdiom> serviceListener) {
        //Eğer network bağlı değilse
        if (!RDADeviceHelpers.isNetworkAvailable(serviceListener.getActivity()))
            serviceListener.onFail(new NetworkError());
        else {
            ParseQuery<ParseIdiom> query = ParseQuery.getQuery(ParseIdiom.ParseTableNames.TABLE_NAME);
            query.whereEqualTo(ParseIdiom.ParseTableNames.DAY_NO, dayNo);
            // When no row matches, the Parse first-object query reports an error, so the listener
            // sees onFail rather than onSuccess with null.
            query.getFirstInBackground(new GetCallback<ParseIdiom>() {
                @Override
                public void done(ParseIdiom parseIdiom, ParseException e) {
                    if (e == null)
                        serviceListener.onSuccess(parseIdiom);
                    else
                        serviceListener.onFail(e);
                }
            });

        }

    }


    /**
     * Fetches the Idiom table with no filter or explicit limit, so the size of the returned list
     * is bounded by the Parse default query limit.
     */
    public static void getAllIdioms(final VirtualEnglishTeacherRequestListener<ArrayList<ParseIdiom>> serviceListener) {
        if (!RDADeviceHelpers.isNetworkAvailable(serviceListener.getActivity()))
            serviceListener.onFail(new NetworkError());
        else {
            ParseQuery<ParseIdiom> query = ParseQuery.getQuery(ParseIdiom.ParseTableNames.TABLE_NAME);
            query.findInBackground(new FindCallback<ParseIdiom>() {
                @Override
                public void done(List<ParseIdiom> parseIdioms, ParseException e) {
                    if (e == null)
                        serviceListener.onSuccess((ArrayList<ParseIdiom>) parseIdioms);
                    else
                        serviceListener.onFail(e);
                }
            });
        }
    }

    static class ParseTableNames {
        static final String TABLE_NAME = "Idiom";
        private static final String IDIOM = "Idiom";
        private static final String ENGLISH_DESCRIPTION = "EnglishDescription";
        private static final String TURKISH_DESCRIPTION = "TurkishDescription";
        private static final String DAY_NO = "DayNo";

    }
}
