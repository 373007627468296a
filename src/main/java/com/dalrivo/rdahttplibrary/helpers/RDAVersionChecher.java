/*
 * Checks whether a newer app version is on the store page by fetching the page, scraping the
 * version text out of it and comparing that with the installed version name. The result, or any
 * failure of the request or of the parsing, is delivered through the listener.
 */
package com.dalrivo.rdahttplibrary.helpers;

import com.dalrivo.rdahttplibrary.RDARequestHelper;
import com.dalrivo.rdahttplibrary.RDARequestListener;
import com.dalrivo.rdahttplibrary.RDAResponse;
import com.dalrivo.rdalibrary.helpers.RDAApplicationHelpers;
import com.dalrivo.rdalibrary.logger.RDALogger;

/**
 * Version Checker helpers
 */

public class RDAVersionChecher {

    public static void isUptadeAvailableOnMarket(final RDARequestListener<Boolean> requestListener) {
        // The base URL can be overridden by the rda.store.url system property; the app's package
        // name is appended to it.
        String url = System.getProperty("rda.store.url", "https://play.google.com/store/apps/details?id=") + RDAApplicationHelpers.getPackageName(requestListener.getActivity());

        RDARequestHelper.makeGetRequest(requestListener.getActivity(), url, null, new RDAResponse() {

            @Override
            public void onRequestSuccess(String response) {
                try {
                    String versionSign = "softwareVersion";
                    // Skips the marker plus three more characters before the value, which runs to
                    // the next tag, spaces trimmed. For example, a marker at index 100 gives start
                    // 100 + 15 + 3 = 118, and "10.0.0  </div>" there gives "10.0.0".
                    int start = response.indexOf(versionSign) + versionSign.length() + 3;
                    int end = response.indexOf("<", start);
                    String marketVersionName = response.substring(start, end).trim();

                    RDALogger.info("Market version name : " + marketVersionName);

                    String[] marketVersionCodes = marketVersionName.split("\\.");
                    String[] currentVersionCodes = RDAApplicationHelpers.getAppVersionName(requestListener.getActivity()).split("\\.");

                    boolean isUpdate = false;
                    // Compares the first three dot-separated parts numerically and stops at the
                    // first that differs; market 1.4.0 against installed 1.3.9 stops at index 1
                    // and reports an update, while equal versions give false. Fewer than three
                    // parts, or a non-numeric part, throws, and the catch turns that into onFail.
                    for (int i = 0; i < 3; i++) {
                        int marketVersionCode = Integer.parseInt(marketVersionCodes[i]);
                        int currentVersionCode = Integer.parseInt(currentVersionCodes[i]);
                        if (marketVersionCode > currentVersionCode) {
                            isUpdate = true;
                            break;
                        } else if (marketVersionCode < currentVersionCode) {
                            isUpdate = false;
                            break;
                        }
                    }
                    requestListener.onSuccess(isUpdate);
                } catch (Exception e) {
                    requestListener.onFail(e);
                }
            }

            @Override
            public void onRequestFail(Exception exception) {
                requestListener.onFail(exception);

            }

        });

    }
}
