package com.dalrivo.raldato.services;

import com.dalrivo.raldato.models.RDAGooglePlayApplication;
import com.dalrivo.rdahttplibrary.RDARequestHelper;
import com.dalrivo.rdahttplibrary.RDARequestListener;
import com.dalrivo.rdahttplibrary.RDAResponse;
import com.dalrivo.rdahttplibrary.helpers.RDAJsonHelpers;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads the list of the maker's apps
 */

final public class RDAGooglePlayApplicationsService {

    /**
     * Default address of the apps list; the system property "rda.apps.url" overrides it
     */
    private static final String DEFAULT_APPS_URL = "http://127.0.0.1:1337/web/apps.json";

    private RDAGooglePlayApplicationsService() {

    }

    /**
     * GETs the apps list and hands it to listener.onSuccess; a failed request or an unreadable
     * body goes to listener.onFail
     *
     * @param listener
     */
    public static void getRDAApplications(final RDARequestListener<ArrayList<RDAGooglePlayApplication>> listener) {
        String url = System.getProperty("rda.apps.url", DEFAULT_APPS_URL);

        RDARequestHelper.makeGetRequest(listener.getActivity(), url, null, new RDAResponse() {

            @Override
            public void onRequestSuccess(String response) {
                ArrayList<RDAGooglePlayApplication> applications;
                try {
                    Type type = new TypeToken<List<RDAGooglePlayApplication>>() {
                    }.getType();
                    applications = RDAJsonHelpers.jsonToObject(response, type);
                } catch (Exception e) {
                    listener.onFail(e);
                    return;
                }
                listener.onSuccess(applications);
            }

            @Override
            public void onRequestFail(Exception exception) {
                listener.onFail(exception);
            }
        });
    }
}
