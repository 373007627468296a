/*
 * Provides one shared ServiceConnection whose connect and disconnect callbacks only log the class
 * name as a lifecycle event. It keeps no reference to the bound service.
 */
package com.dalrivo.rdalibrary.objects;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.dalrivo.rdalibrary.logger.RDALogger;

public class RDAServiceConnection implements ServiceConnection {

    private static RDAServiceConnection rdaServiceConnection;

    private RDAServiceConnection() {
    }

    /**
     * The instance is created on the first call and reused after that, so every binding made
     * through this class shares one callback object.
     */
    public static RDAServiceConnection getInstance() {
        if (rdaServiceConnection == null)
            rdaServiceConnection = new RDAServiceConnection();

        return rdaServiceConnection;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        RDALogger.logLifeCycle(getClass().getSimpleName());
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        RDALogger.logLifeCycle(getClass().getSimpleName());
    }
}
