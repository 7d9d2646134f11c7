package com.ad.wrapper;

import android.app.Activity;
import android.os.Bundle;
import android.util.Pair;

import org.json.JSONObject;

import rx.subjects.PublishSubject;

/**
 * Base of the SDK wrappers. The game's Activity calls init with itself and its keys, then
 * onCreate, and forwards its lifecycle. Wrappers talk to each other through events, as pairs of
 * an event name and its payload.
 */
public abstract class Wrapper {
    public static final PublishSubject<Pair<String, Object>> events = PublishSubject.create();

    private static BannerInterface bannerInterface;

    protected Activity activity;
    protected JSONObject keysJson;

    public void init(Activity activity, JSONObject keysJson) {
        this.activity = activity;
        this.keysJson = keysJson;
    }

    /**
     * The banner wrapper that registered last, or null when none did.
     */
    public static BannerInterface getBannerInterface() {
        return bannerInterface;
    }

    protected static void setBannerInterface(BannerInterface bannerInterface) {
        Wrapper.bannerInterface = bannerInterface;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public void onPause() {
    }

    public void onResume() {
    }
}
