/*
 * Sends all log output through android.util.Log, under the fixed tag "app" unless a tag is given.
 */
package app.core.log;

import android.util.Log;

/**
 * 日志输出，统一使用 android.util.Log。
 */
public final class Logger {
    public static final String TAG = "app";

    public static void debug(String message) {
        // String.valueOf turns a null message into the text "null" before it reaches Log.
        Log.d(TAG, String.valueOf(message));
    }

    public static void debugWithTag(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void error(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void errorWithTag(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    /**
     * format writes at info level and log writes at verbose level.
     */
    public static void format(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void log(String message) {
        Log.v(TAG, String.valueOf(message));
    }
}
