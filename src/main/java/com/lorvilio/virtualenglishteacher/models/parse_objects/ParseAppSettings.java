/*
 * Maps the server-side settings table to a Parse subclass and fetches its first row for callers
 * such as the version check. getAppSettings tests connectivity first. It then runs an asynchronous
 * first-row query and forwards either the object or the error to the supplied listener.
 */
package com.lorvilio.virtualenglishteacher.models.parse_objects;

import com.android.volley.NetworkError;
import com.lorvilio.virtualenglishteacher.models.VirtualEnglishTeacherRequestListener;
import com.parse.GetCallback;
import com.parse.ParseClassName;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.dalrivo.rdalibrary.helpers.RDADeviceHelpers;

@ParseClassName(ParseAppSettings.ParseTableNames.TABLE_NAME)
public class ParseAppSettings extends ParseObject {


    /**
     * Store version code read from the playStoreVersion column; MainActivity compares it against
     * the installed version code.
     */
    public int getPlayStoreVersion() {
        return getInt(ParseAppSettings.ParseTableNames.PLAY_STORE_VERSION);
    }


    /**
     * When offline, onFail runs at once on the calling thread and no query is sent; otherwise
     * exactly one of onSuccess or onFail runs later from the query callback.
     */
    public static void getAppSettings(final VirtualEnglishTeacherRequestListener<ParseAppSettings> serviceListener) {
        //Eğer network bağlı değilse
        if (!RDADeviceHelpers.isNetworkAvailable(serviceListener.getActivity()))
            serviceListener.onFail(new NetworkError());
        else {
            ParseQuery<ParseAppSettings> query = ParseQuery.getQuery(ParseAppSettings.ParseTableNames.TABLE_NAME);
            query.getFirstInBackground(new GetCallback<ParseAppSettings>() {
                @Override
                public void done(ParseAppSettings parseAppSetting, ParseException e) {
                    // An empty table makes the first-row query report an error, so callers see
                    // onFail rather than onSuccess with null.
                    if (e == null)
                        serviceListener.onSuccess(parseAppSetting);
                    else
                        serviceListener.onFail(e);
                }
            });
        }
    }

    static class ParseTableNames {
        static final String TABLE_NAME = "AppSettings";
        private static final String PLAY_STORE_VERSION = "playStoreVersion";
    }
}
