/*
 * Posts and cancels status-bar notifications through NotificationManager, building them with
 * NotificationCompat from the caller's options. A notification is identified by its id, so
 * cancelNotification needs the id that was used when it was shown.
 */
package com.dalrivo.rdalibrary.helpers;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

/**
 * Notification Helpers for showing and cancel notification
 */

final public class RDANotificationHelper {

    private RDANotificationHelper() {

    }

    /**
     * Cancels notification
     *
     * @param context
     * @param notificationID
     */
    public static void cancelNotification(Context context, int notificationID) {
        NotificationManager nManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        nManager.cancel(notificationID);
    }

    /**
     * Shows notification
     *
     * @param context
     * @param text
     */
    public static void showNotification(Context context, Intent intent, String title, String text, int iconId, boolean isNotClearable, boolean isSound, boolean isTricker, boolean isDate, Integer notificationID) {
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
        // Null or blank title and text become empty, since RDAStringHelpers.isEmpty trims before
        // it checks.
        if (RDAStringHelpers.isEmpty(title)) {
            title = "";
        }
        if (RDAStringHelpers.isEmpty(text)) {
            text = "";
        }
        mBuilder.setContentTitle(title);
        NotificationCompat.BigTextStyle bigStyle = new NotificationCompat.BigTextStyle();
        bigStyle.bigText(text);
        mBuilder.setStyle(bigStyle);
        mBuilder.setContentText(text);
        mBuilder.setPriority(Notification.PRIORITY_MAX);
        mBuilder.setSmallIcon(iconId);
        if (isSound) {
            mBuilder.setDefaults(Notification.DEFAULT_SOUND);
        }
        if (isTricker) {
            mBuilder.setTicker(text);
        }

        mBuilder.setShowWhen(isDate);
        if (intent != null) {
            // The caller's intent is changed in place and these flags replace its own, so a tap
            // brings back a running instance of the target activity, clearing those above it,
            // rather than starting another.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // Using the current time as the request code gives each call its own PendingIntent
            // instead of reusing one for an equal intent.
            PendingIntent pi = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
            mBuilder.setContentIntent(pi);
        }

        Notification notification = mBuilder.build();
        if (isNotClearable) {
            // This assignment replaces all the flags set by build with the ongoing flag; the other
            // branch adds auto-cancel, so a tap dismisses the notification.
            notification.flags = Notification.FLAG_ONGOING_EVENT;
        } else {
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
        }
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // notificationID allows you to update the notification later on.
        if (notificationID == null) {
            // Calls without an id all share this fixed id, so each one replaces the previous
            // notification.
            notificationID = -1990;
        }
        mNotificationManager.notify(notificationID, notification);
    }

}
