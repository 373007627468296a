/*
 * Stand-in for the Play Store's in-app billing service (not served; there is no store here).
 * It answers unpaid: no item is owned until a test's own call to setOwnedItems(...) says so, and
 * a buy started through getBuyIntent never completes (nothing is ever recorded here).
 * Under Robolectric the host registers it for the bind intent:
 *   shadowOf(application).setComponentNameAndServiceForBindService(
 *       new ComponentName("com.android.vending", BillingService.class.getName()),
 *       new BillingService().onBind(null));
 * so onBind works without onCreate.
 */
package com.android.vending.billing;

import android.app.ActivityThread;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Billing service answering from a static list of owned items, empty by default.
 */
public class BillingService extends Service {

    private static final int BILLING_RESPONSE_RESULT_OK = 0;

    /**
     * Skus the user owns; empty until a test calls setOwnedItems.
     */
    private static volatile List<String> ownedItems = Collections.emptyList();

    private final IInAppBillingService.Stub binder = new IInAppBillingService.Stub() {

        @Override
        public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
            Intent intent = new Intent();
            intent.setPackage(packageName);
            PendingIntent buyIntent = PendingIntent.getActivity(getContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE);

            Bundle bundle = new Bundle();
            bundle.putInt("RESPONSE_CODE", BILLING_RESPONSE_RESULT_OK);
            bundle.putParcelable("BUY_INTENT", buyIntent);
            return bundle;
        }

        @Override
        public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
            ArrayList<String> itemList = new ArrayList<>();
            ArrayList<String> dataList = new ArrayList<>();
            ArrayList<String> signatureList = new ArrayList<>();

            for (String sku : ownedItems) {
                itemList.add(sku);
                dataList.add(purchaseData(packageName, sku));
                signatureList.add("");
            }

            Bundle bundle = new Bundle();
            bundle.putInt("RESPONSE_CODE", BILLING_RESPONSE_RESULT_OK);
            bundle.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", itemList);
            bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", dataList);
            bundle.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatureList);
            return bundle;
        }
    };

    /**
     * Sets the skus the service reports as owned (none by default). For a test's own call only.
     */
    public static void setOwnedItems(String... skus) {
        ownedItems = Collections.unmodifiableList(new ArrayList<>(Arrays.asList(skus)));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * This service when it was started by the system, else the application (it may be created
     * with new and never attached).
     */
    private Context getContext() {
        if (getBaseContext() != null) {
            return this;
        }
        return ActivityThread.currentApplication();
    }

    /**
     * Purchase JSON in the form the store returns it.
     */
    private static String purchaseData(String packageName, String sku) {
        try {
            JSONObject purchase = new JSONObject();
            purchase.put("packageName", packageName);
            purchase.put("productId", sku);
            purchase.put("purchaseState", 0);
            purchase.put("purchaseToken", "token." + sku);
            return purchase.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
