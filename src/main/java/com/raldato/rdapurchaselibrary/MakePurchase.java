/*
 * Starts a purchase of one in-app product through the Play Store billing service. The constructor
 * binds to the service, and when the connection comes up the connected callback at once requests a
 * buy intent and launches it. The purchase screen therefore appears without any further call. The
 * host activity must pass its activity-result request and result codes to checkResult, which marks
 * the product as bought in shared preferences on success. closeServiceConnection releases the
 * binding the constructor made.
 */
package com.raldato.rdapurchaselibrary;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.android.vending.billing.IInAppBillingService;
import com.dalrivo.rdalibrary.helpers.RDASharedHelpers;
import com.dalrivo.rdalibrary.logger.RDALogger;

public final class MakePurchase {

    private IInAppBillingService iInAppBillingService;
    /**
     * Request code that links the launched purchase screen to checkResult, so both must use this
     * same value.
     */
    private final int BUYING_ITEM_REQUEST_CODE = 1001;
    private Activity activity;
    private ServiceConnection serviceConnection;
    private String inAppPurchaseID;


    public MakePurchase(Activity activity, String inAppPurchaseID) {

        // The connection object must exist before bindService runs in the constructor, because the
        // service callbacks arrive on it.
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceDisconnected(ComponentName name) {
                iInAppBillingService = null;
                RDALogger.error("In App Billing Service is not available");
            }

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                iInAppBillingService = IInAppBillingService.Stub.asInterface(service);
                RDALogger.info("In App Billing Service is available");

                showPurchasePopup();
            }
        };
        this.activity = activity;
        this.inAppPurchaseID = inAppPurchaseID;
        bindService();
    }



    /**
     * Stores true under the product ID as key, the same key that PurchaseChecker reads and writes.
     */
    private static void putPurchaseBoughtIntoLocale(Context context, String productID) {
        RDASharedHelpers.putBoolean(context, productID, true);
    }


    /**
     * Returns true only when both codes match, for example 1001 with RESULT_OK; 1001 with
     * RESULT_CANCELED returns false and stores nothing.
     */
    public boolean checkResult(Activity activity, int requestCode, int resultCode) {
        if (requestCode == BUYING_ITEM_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {

                putPurchaseBoughtIntoLocale(activity, inAppPurchaseID);
                return true;
            }
        }
        return false;
    }


    public void closeServiceConnection() {
        activity.unbindService(serviceConnection);
    }

    private void bindService() {
        // Setting the package makes this an explicit intent aimed only at the Play Store app,
        // which bindService requires on newer Android.
        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        serviceIntent.setPackage("com.android.vending");
        activity.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
    }


    private void showPurchasePopup() {
        try {
            // Uses billing API version 3 and item type "inapp", and passes the final string as the
            // developer payload.
            Bundle buyIntentBundle = iInAppBillingService.getBuyIntent(3, activity.getPackageName(),
                    inAppPurchaseID, "inapp", "bGoa+V7g/yqDXvKRqq+JTFn4uQZbPiQJo4pf9RzJ");
            PendingIntent pendingIntent = (PendingIntent) buyIntentBundle.getParcelable("BUY_INTENT");
            // The zero arguments leave the flag mask, flag values and extra flags unset.
            activity.startIntentSenderForResult(pendingIntent.getIntentSender(), BUYING_ITEM_REQUEST_CODE, new Intent(),
                    0, 0, 0);
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
        }
    }

}
