/*
 * Static shortcuts over android.util.Log at the error, debug and info levels.
 */
package com.ssd.utils;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    public static void e(String tag, Throwable throwable) {
        // The message is the throwable's toString, so it starts with the exception's class name; a
        // null throwable throws here.
        Log.e(tag, throwable.toString(), throwable);
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void i(String tag, String message) {
        Log.i(tag, message);
    }
}
