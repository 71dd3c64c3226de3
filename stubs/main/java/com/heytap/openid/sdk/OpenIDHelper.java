package com.heytap.openid.sdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

/**
 * Stand-in for the HeyTap open-id SDK helper (a vendor library no registry serves), with only the
 * members app.set.listeners.CommonUtilsKt uses. The connection keeps the bound service and wakes
 * the waiting caller; this host has no open-id service, so no id is returned.
 */
public final class OpenIDHelper {
    public IBinder openIdService;
    public final Object lock = new Object();
    public final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            openIdService = service;
            synchronized (lock) {
                lock.notifyAll();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            openIdService = null;
        }
    };

    public String getId(Context context, String type) throws RemoteException {
        return "";
    }

    public static final class Holder {
        public static final OpenIDHelper INSTANCE = new OpenIDHelper();
    }
}
