/*
 * Loads the native library "security" once, when the class initialises, and exposes its getSecret
 * function.
 */
package com.kevin.security;

public final class Security {
    static {
        System.loadLibrary("security");
    }

    public static final native String getSecret();
}
