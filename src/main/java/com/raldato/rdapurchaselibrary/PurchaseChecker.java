/*
 * Decides whether the user owns one in-app product and reports the answer through the CheckFinish
 * callback. The constructor first checks that Google Play services is available. If it is not, the
 * constructor reports false at once; otherwise it binds to the billing service, and the connected
 * callback runs check to query owned purchases. When a purchase matches, check also stores a true
 * flag in shared preferences under the product ID. The static checkPurchaseBoughtFromLocale reads
 * that flag later without the service, and a lost connection reports false.
 */
package com.raldato.rdapurchaselibrary;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import com.android.vending.billing.IInAppBillingService;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.dalrivo.rdalibrary.helpers.RDASharedHelpers;
import com.dalrivo.rdalibrary.logger.RDALogger;
import com.dalrivo.rdalibrary.toast.RDAToast;

import java.util.ArrayList;

public final class PurchaseChecker {

    private IInAppBillingService iInAppBillingService;
    private Activity activity;
    private ServiceConnection serviceConnection;
    private String inAppPurchaseItemID;
    private CheckFinish checkFinish;


    /**
     * Receives the result. It can be called from inside the constructor, from check, or again when
     * the service disconnects.
     */
    public interface CheckFinish {
        void onFinish(boolean purchaseBought);
    }


    public PurchaseChecker(Activity activity, String inAppPurchaseItemID, CheckFinish checkFinish) {

        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceDisconnected(ComponentName name) {
                iInAppBillingService = null;
                RDALogger.error("PurchaseChecker Service is not available");
                // Reports false on disconnect, even if check already reported a result for this
                // connection.
                PurchaseChecker.this.checkFinish.onFinish(false);

            }

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                iInAppBillingService = IInAppBillingService.Stub.asInterface(service);
                RDALogger.info("PurchaseChecker Service is available");
                check();
            }
        };

        this.activity = activity;
        this.inAppPurchaseItemID = inAppPurchaseItemID;
        this.checkFinish = checkFinish;

        // When this check fails, onFinish runs synchronously, before the constructor returns.
        if (checkGooglePlayServices(activity)) {
            bindService();
        } else {
            checkFinish.onFinish(false);
        }
    }





    /**
     * Returns true only for SUCCESS. Each of the four listed failure codes logs, shows a long
     * toast and returns false. Any other code leaves the switch and returns result, which is still
     * false. An exception is logged and also ends with false.
     */
    private boolean checkGooglePlayServices(Activity activity)
    {
        boolean result = false;

        try {
            int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity);


            switch (resultCode)
            {
                case ConnectionResult.SUCCESS:
                    RDALogger.info("SUCCESS");
                    return true;

                case ConnectionResult.SERVICE_INVALID:
                    RDALogger.info("SERVICE_INVALID");
                    RDAToast.makeToastLong(activity, " Google Play Service result : SERVICE_INVALID");
                    return false;

                case ConnectionResult.SERVICE_MISSING:
                    RDALogger.info("SERVICE_MISSING");
                    RDAToast.makeToastLong(activity, " Google Play Service result : SERVICE_MISSING");
                    return false;

                case ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED:
                    RDALogger.info("SERVICE_VERSION_UPDATE_REQUIRED");
                    RDAToast.makeToastLong(activity, " Google Play Service result : SERVICE_VERSION_UPDATE_REQUIRED");
                    return false;

                case ConnectionResult.SERVICE_DISABLED:
                    RDALogger.info("SERVICE_DISABLED");
                    RDAToast.makeToastLong(activity, " Google Play Service result : SERVICE_DISABLED");
                    return false;
            }

        } catch (Exception e)
        {
            RDALogger.info("GooglePlayServicesAvailable method does not work.");
        }
        return result;
    }


    /**
     * Reads the flag that setPurchaseBought or MakePurchase stores under this product ID.
     */
    public static boolean checkPurchaseBoughtFromLocale(Context context, String productID) {
        return RDASharedHelpers.getBoolean(context, productID);
    }

    public static void setPurchaseBought(Context context, String productID) {
        RDASharedHelpers.putBoolean(context, productID, true);
    }

    private void check()
    {
        try {
            // Version 3 and item type "inapp", with a null continuation token, which asks for the
            // purchase list from its start.
            Bundle purchasedItems = iInAppBillingService.getPurchases(3, activity.getPackageName(), "inapp", null);
            int response = purchasedItems.getInt("RESPONSE_CODE");
            // Zero is the billing result for OK; any other response code reports false.
            if (response == 0) {
                ArrayList<String> ownedSkus =
                        purchasedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");

                // An empty list reports false at once, without entering the loop.
                if (ownedSkus.size() == 0)
                {
                    PurchaseChecker.this.checkFinish.onFinish(false);
                    return;
                }

                boolean found = false;

                // The loop keeps going after a match so every entry is logged. Once found is set
                // to true, it stays true.
                for (int i = 0; i < ownedSkus.size(); ++i) {
                    String purchaseData = ownedSkus.get(i);

                    RDALogger.info("Purchase Data : " + purchaseData);

                    // Matches when the product ID appears anywhere in the raw purchase data
                    // string, not in a parsed product field.
                    if (purchaseData.contains(inAppPurchaseItemID)) {
                        setPurchaseBought(activity, inAppPurchaseItemID);
                        found = true;
                    }
                }

                PurchaseChecker.this.checkFinish.onFinish(found);
            }
            else
            {
                PurchaseChecker.this.checkFinish.onFinish(false);
            }

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Unbinds the connection made in bindService.
     */
    public void closeServiceConnection() {
        activity.unbindService(serviceConnection);
    }

    private void bindService() {
        // Same explicit Play Store binding intent that MakePurchase builds.
        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        serviceIntent.setPackage("com.android.vending");
        activity.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
    }
}
