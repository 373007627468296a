/*
 * Turns an incoming push notification payload into a local notification. It shows a store-link
 * notification when the data carries a package name, or a plain message notification otherwise.
 * Data-only messages without a notification part are logged and otherwise ignored.
 */
package com.lorvilio.virtualenglishteacher.push;

import com.lorvilio.virtualenglishteacher.helpers.NotificationHelpers;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.dalrivo.rdalibrary.logger.RDALogger;

import java.util.Map;

public class MessagingService extends FirebaseMessagingService {

    /**
     * Data key for the target app's package; SplashActivity reads the same literal from launch
     * extras.
     */
    public static final String PACKAGE_NAME = "PACKAGE_NAME";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        RDALogger.info("Message Received.");
        String bodyString="";

        if(remoteMessage.getNotification()!=null){


            bodyString = remoteMessage.getNotification().getBody();
            RDALogger.info("Notification Body : "+remoteMessage.getNotification().getBody());


            Map<String,String> data = remoteMessage.getData();

            if(data.containsKey(PACKAGE_NAME)){
                NotificationHelpers.showGoToMarketNotification(getApplicationContext(),bodyString,data.get(PACKAGE_NAME));
            }else{
                NotificationHelpers.showMessageNotification(getApplicationContext(),bodyString);
            }
        }

    }
}
