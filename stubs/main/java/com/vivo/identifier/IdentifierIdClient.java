package com.vivo.identifier;

import android.content.Context;

/**
 * Stand-in for the vivo device-id SDK (a vendor library no registry serves), with only the members
 * app.set.listeners.CommonUtilsKt reads. This host has no vivo id provider, so the client reports
 * itself unsupported and holds no id.
 */
public final class IdentifierIdClient {
    public static Context context;
    public static boolean isSupported;
    public static IdentifierIdObserver observer;
    public static String oaid;
    public static IdentifierIdClient instance;

    public static IdentifierIdClient getInstance(Context context) {
        if (instance == null) {
            IdentifierIdClient.context = context.getApplicationContext();
            instance = new IdentifierIdClient();
        }
        return instance;
    }

    /**
     * Asks the vendor provider for the id of the given type; without a provider nothing is found.
     */
    public void queryId(int type, String packageName) {
    }
}
