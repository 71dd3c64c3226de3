package com.vivo.identifier;

import android.database.ContentObserver;

/**
 * Stand-in for the vivo device-id SDK's observer: when the provider changes, the id is queried
 * again.
 */
public final class IdentifierIdObserver extends ContentObserver {
    private final IdentifierIdClient client;
    private final int type;
    private final String packageName;

    public IdentifierIdObserver(IdentifierIdClient client, int type, String packageName) {
        super(null);
        this.client = client;
        this.type = type;
        this.packageName = packageName;
    }

    @Override
    public void onChange(boolean selfChange) {
        client.queryId(type, packageName);
    }
}
