/*
 * Persists one object per class. load and save look up the fully qualified class name as the key
 * in a private SharedPreferences file. The value is stored as Java serialization bytes,
 * Base64-encoded without line breaks. A missing or unreadable entry yields a new instance built
 * through the public no-argument constructor.
 */
package app.core.store;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 按类保存对象：每个类一份，序列化后存进 SharedPreferences，应用重启后仍可读回。
 */
public final class ObjectStore {
    public static final String PREFERENCES_NAME = "object_store";

    public final SharedPreferences preferences;

    private ObjectStore(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns a new store on each call. The shared state lives in SharedPreferences, so separate
     * instances see the same data.
     */
    public static ObjectStore getInstance(Context context) {
        return new ObjectStore(context);
    }

    /**
     * The stored object of that class, or a new default instance when none is stored.
     */
    public <T> T load(Class<T> type) {
        String text = preferences.getString(type.getName(), null);
        if (text != null) {
            try {
                // Uses NO_WRAP to match save. type.cast throws ClassCastException if the stored
                // object is of another class, and the RuntimeException catch below treats that as
                // not stored.
                ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP)));
                return type.cast(in.readObject());
            } catch (IOException | ClassNotFoundException | RuntimeException e) {
                // An entry that no longer reads back counts as not stored.
            }
        }
        try {
            // The fallback needs a public no-argument constructor. Otherwise the reflection error
            // is rethrown as an IllegalArgumentException naming the class.
            return type.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalArgumentException(type.getName() + " needs a public no-argument constructor", e);
        }
    }

    public void save(Object value) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(value);
            out.close();
            // The key is the runtime class of value. Saving a subclass instance therefore stores
            // it under the subclass name, and load with the base class will not find it. apply
            // writes to disk in the background.
            preferences.edit().putString(value.getClass().getName(), Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)).apply();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
