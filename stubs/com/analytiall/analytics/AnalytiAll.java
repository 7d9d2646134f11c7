/*
 * Stand-in for the AnalytiAll analytics SDK, which can't be had here: it sends nothing. It writes
 * each call with its values to the Android log under the tag "AnalytiAll" and hands each logged
 * event to the event listener, so that what the app sent can be read.
 */
package com.analytiall.analytics;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.Map;

public final class AnalytiAll {
    private static final String TAG = "AnalytiAll";

    private AnalytiAll() {
    }

    public static void init(Context context, String innerId) {
        Log.i(TAG, "init " + innerId);
    }

    public static void onActivityStart(Activity activity) {
        Log.i(TAG, "onActivityStart " + activity.getClass().getName());
    }

    public static void onActivityStop(Activity activity) {
        Log.i(TAG, "onActivityStop " + activity.getClass().getName());
    }

    public static final class Event {
        private static EventListener eventListener;

        private Event() {
        }

        public static void setEventListener(EventListener listener) {
            Log.i(TAG, "setEventListener " + listener);
            eventListener = listener;
        }

        public static void logEvent(String name, Map<String, String> params) {
            Log.i(TAG, "logEvent " + name + " " + params);
            if (eventListener != null) {
                eventListener.onLogEvent(name, params);
            }
        }
    }
}
