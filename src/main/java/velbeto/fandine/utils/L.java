/*
 * Static wrappers over android.util.Log at info, debug and error level, so every call site shares
 * the same tag.
 */
package velbeto.fandine.utils;

import android.util.Log;

/**
 * The app's log, under one tag.
 */
public class L {
    private static final String TAG = "FanDine";

    public static void i(String message) {
        // String.valueOf turns a null message into the text "null" before it reaches Log.
        Log.i(TAG, String.valueOf(message));
    }

    public static void d(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void d(String format, Object... args) {
        // Uses the default locale, and a format specifier without a matching argument throws.
        Log.d(TAG, String.format(format, args));
    }

    public static void e(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void e(Throwable throwable) {
        // Logs the throwable's toString as the message and attaches its stack trace.
        Log.e(TAG, String.valueOf(throwable), throwable);
    }
}
