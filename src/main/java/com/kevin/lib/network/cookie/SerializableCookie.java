package com.kevin.lib.network.cookie;

import g.n;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Objects;

/**
 * This class is Cookie's encapsulation, it can be serialized
 */
public class SerializableCookie implements Serializable {

    private static final long serialVersionUID = 6374_381_828_7_2_2_0_4_6_7_3_2L;

    /**
     * Transient, so only what writeObject writes is stored. After deserialization this final field
     * stays null, so callers must go through getCookie().
     */
    private transient final n cookie;
    private transient n clientCookie;

    public SerializableCookie(n cookie) {
        this.cookie = cookie;
    }

    /**
     * Returns the cookie rebuilt by readObject when there is one, otherwise the one given to the
     * constructor.
     */
    public n getCookie() {
        n bestCookie = cookie;
        if (clientCookie != null) {
            bestCookie = clientCookie;
        }
        return bestCookie;
    }

    /**
     * The write order must match readObject field for field. Adding or reordering a field breaks
     * reading of data already stored.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeObject(cookie.a_4);
        out.writeObject(cookie.b_4);
        out.writeLong(cookie.c);
        out.writeObject(cookie.d);
        out.writeObject(cookie.e);
        out.writeBoolean(cookie.f);
        out.writeBoolean(cookie.g_4);
        out.writeBoolean(cookie.i);
        out.writeBoolean(cookie.h);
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
        n.a builder = new n.a();

        // A null value fails the whole read with an exception. So does a name or value with
        // leading or trailing whitespace, such as " id".
        Objects.requireNonNull(name, "name == null");
        if (!name.trim().equals(name)) throw new IllegalArgumentException("name is not trimmed");
        builder.a_4 = name;

        Objects.requireNonNull(value, "value == null");
        if (!value.trim().equals(value)) throw new IllegalArgumentException("value is not trimmed");
        builder.b_4 = value;

        // An expiry of zero or less becomes Long.MIN_VALUE, and larger values are capped at the
        // constant below.
        if (expiresAt <= 0) expiresAt = Long.MIN_VALUE;
        if (expiresAt > 253_402_300_799_999L) {
            expiresAt = 253_402_300_799_999L;
        }
        builder.c = expiresAt;

        builder.h = true;

        if (!path.startsWith("/")) throw new IllegalArgumentException("path must start with '/'");
        builder.e = path;

        if (hostOnly) {
            builder.a(domain, true);
        } else {
            builder.a(domain, false);
        }

        if (secure) {
            builder.f = true;
        }
        if (httpOnly) {
            builder.g_4 = true;
        }
        clientCookie = new n(builder);
    }

}
