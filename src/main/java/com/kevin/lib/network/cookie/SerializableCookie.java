/*
 * Wraps an OkHttp Cookie so it can go through Java serialization: writeObject writes its fields
 * one by one, and readObject rebuilds a new Cookie through Cookie.Builder. The wrapped cookie
 * field is transient, so in a deserialized instance it stays null and the rebuilt copy lives in
 * clientCookie instead. getCookie hides this by returning clientCookie whenever it is set.
 */
package com.kevin.lib.network.cookie;

import okhttp3.Cookie;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Objects;

/**
 * This class is Cookie's encapsulation, it can be serialized
 */
public class SerializableCookie implements Serializable {

    /**
     * Serialization checks this value on read, so changing it makes previously stored cookies
     * unreadable.
     */
    private static final long serialVersionUID = 6374_381_828_7_2_2_0_4_6_7_3_2L;

    private transient final Cookie cookie;
    /**
     * Set only by readObject, because the final cookie field is left null in a deserialized
     * instance.
     */
    private transient Cookie clientCookie;

    public SerializableCookie(Cookie cookie) {
        this.cookie = cookie;
    }

    public Cookie getCookie() {
        Cookie bestCookie = cookie;
        if (clientCookie != null) {
            bestCookie = clientCookie;
        }
        return bestCookie;
    }

    /**
     * The write order must match readObject field for field. Adding or reordering a field breaks
     * reading of data already stored.
     * A cookie read back is written from getCookie(), so it can be saved again.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        Cookie cookie = getCookie();
        out.writeObject(cookie.name());
        out.writeObject(cookie.value());
        out.writeLong(cookie.expiresAt());
        out.writeObject(cookie.domain());
        out.writeObject(cookie.path());
        out.writeBoolean(cookie.secure());
        out.writeBoolean(cookie.httpOnly());
        out.writeBoolean(cookie.hostOnly());
        out.writeBoolean(cookie.persistent());
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        String name = (String) in.readObject();
        String value = (String) in.readObject();
        long expiresAt = in.readLong();
        String domain = (String) in.readObject();
        String path = (String) in.readObject();
        boolean secure = in.readBoolean();
        boolean httpOnly = in.readBoolean();
        boolean hostOnly = in.readBoolean();
        boolean persistent = in.readBoolean();
        Cookie.Builder builder = new Cookie.Builder();

        Objects.requireNonNull(name, "name == null");
        // A name with surrounding spaces, such as " sid", is rejected rather than trimmed.
        if (!name.trim().equals(name)) throw new IllegalArgumentException("name is not trimmed");
        builder.name(name);

        Objects.requireNonNull(value, "value == null");
        if (!value.trim().equals(value)) throw new IllegalArgumentException("value is not trimmed");
        builder.value(value);

        // Stored expiries of zero or below become Long.MIN_VALUE, and anything past the upper
        // bound is clamped to that bound; for example an expiresAt of 0 reads back as
        // Long.MIN_VALUE.
        if (expiresAt <= 0) expiresAt = Long.MIN_VALUE;
        if (expiresAt > 253_402_300_799_999L) {
            expiresAt = 253_402_300_799_999L;
        }
        // The read-back cookie is always persistent (expiresAt marks it so).
        builder.expiresAt(expiresAt);

        // For example "/" or "/api" passes, while "api" throws IllegalArgumentException.
        if (!path.startsWith("/")) throw new IllegalArgumentException("path must start with '/'");
        builder.path(path);

        // hostOnly picks hostOnlyDomain, which matches only that exact host, over domain, which
        // also matches subdomains.
        if (hostOnly) {
            builder.hostOnlyDomain(domain);
        } else {
            builder.domain(domain);
        }

        if (secure) {
            builder.secure();
        }
        if (httpOnly) {
            builder.httpOnly();
        }
        clientCookie = builder.build();
    }

}
