/*
 * Stand-in for the Play Store in-app billing AIDL interface (version 3), written by hand because
 * the AIDL file is not served. In-process only: Stub.asInterface returns the local object, there
 * is no Proxy and no transact marshalling, so it works only with a binder from the same process
 * (see BillingService).
 */
package com.android.vending.billing;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The billing calls the app makes.
 */
public interface IInAppBillingService extends IInterface {

    /**
     * Returns RESPONSE_CODE and, when it is 0, a "BUY_INTENT" PendingIntent that starts the buy.
     */
    Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) throws RemoteException;

    /**
     * Returns RESPONSE_CODE and, when it is 0, "INAPP_PURCHASE_ITEM_LIST",
     * "INAPP_PURCHASE_DATA_LIST" and "INAPP_DATA_SIGNATURE_LIST" for the owned items.
     */
    Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) throws RemoteException;

    /**
     * Local-side implementation base, as AIDL would generate it (without the remote proxy).
     */
    abstract class Stub extends Binder implements IInAppBillingService {

        static final String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns the service behind the binder, or null when there is none in this process.
         */
        public static IInAppBillingService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IInAppBillingService) {
                return (IInAppBillingService) iin;
            }
            return null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
