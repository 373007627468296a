package com.dalrivo.rdahttplibrary;

import android.app.Activity;
import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dalrivo.rdalibrary.logger.RDALogger;

import java.util.Map;

/**
 * HTTP requests through one shared Volley queue. Results come back on the main thread.
 */

final public class RDARequestHelper {

    private static RequestQueue requestQueue;
    /**
     * The application context the queue was built with
     */
    private static Context requestQueueContext;

    private RDARequestHelper() {

    }

    /**
     * Sends a GET request
     *
     * @param activity any context of the app; the queue is built on the application context
     * @param url
     * @param headers  extra request headers, or null
     * @param response receives the body or the VolleyError
     */
    public static void makeGetRequest(Activity activity, String url, final Map<String, String> headers, final RDAResponse response) {
        RDALogger.logHttp("GET " + url);

        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {

            @Override
            public void onResponse(String body) {
                response.onRequestSuccess(body);
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                response.onRequestFail(error);
            }
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                if (headers != null) {
                    return headers;
                }
                return super.getHeaders();
            }
        };

        getRequestQueue(activity).add(request);
    }

    //Helpers

    /**
     * One queue per application: it is built on first use and again only if the application
     * object changed (as it does between Robolectric tests).
     */
    private static synchronized RequestQueue getRequestQueue(Context context) {
        Context applicationContext = context.getApplicationContext();
        if (requestQueue == null || requestQueueContext != applicationContext) {
            if (requestQueue != null) {
                requestQueue.stop();
            }
            requestQueue = Volley.newRequestQueue(applicationContext);
            requestQueueContext = applicationContext;
        }
        return requestQueue;
    }
}
