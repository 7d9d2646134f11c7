/*
 * Connects the AnalytiAll analytics library to the wrapper. onCreate resolves the inner id,
 * initialises the library with it, installs a listener and subscribes to the wrapper's shared
 * event stream, so that interstitial and rewarded shows are logged as analytics events tagged with
 * the sending SDK. onStart and onStop then forward the activity's start and stop to the library.
 */
package com.ad.analytiall_adapter;

import android.os.Bundle;

import com.ad.wrapper.Rx;
import com.ad.wrapper.Wrapper;
import com.analytiall.analytics.AnalytiAll;
import com.analytiall.analytics.EventListener;
import com.ssd.ssdconfigsparser.BuildsParser;
import com.ssd.utils.Logger;
import com.ssd.utils.Strings;

import java.util.Collections;
import java.util.Map;

import rx.Observable;

public class AnalytiallAdapter extends Wrapper {
    public static final String APP_START_EVENT_NAME = "app_start";
    public static final String START_SCENE_EVENT_NAME = "scene_start";
    public static final String LEVEL_START_EVENT_NAME = "level_start";
    public static final String LEVEL_WIN_EVENT_NAME = "level_win";
    public static final String LEVEL_LOSE_EVENT_NAME = "level_lose";
    public static final String GAME_OVER_EVENT_NAME = "game_over";
    public static final String IN_APP_SHOP_BUTTON_CLICK_EVENT_NAME = "inapp_shop_button_click";
    public static final String BUTTON_CLICK_EVENT_NAME = "button_click";
    public static final String IN_APP_ITEM_BUTTON_CLICK_EVENT_NAME = "inapp_item_button_click";
    public static final String LOOT_APPEND_EVENT_NAME = "loot_append";
    public static final String LOOT_CONSUME_EVENT_NAME = "loot_consume";
    public static final String IN_APP_PURCHASE_COMPLETED_EVENT_NAME = "inapp_purchase_completed";
    public static final String IN_APP_PURCHASE_FAILED_EVENT_NAME = "inapp_purchase_failed";
    public static final String IN_APP_PURCHASE_CANCELED_EVENT_NAME = "inapp_purchase_cancelled";
    public static final String IN_APP_PURCHASE_REFUNDED_EVENT_NAME = "inapp_purchase_refunded";
    public static final String IN_APP_PURCHASE_RESTORED_EVENT_NAME = "inapp_purchase_restored";
    public static final String CUSTOM_EVENT = "custom";

    public static final String FIELD_INNER_ID = "inner_id";
    public static final String TAG = "SSDLOG-AnalytiAll-Adapter";

    /**
     * The field is static, so every instance shares one value. If the parser throws, the field
     * keeps what it held before, which is the empty string on a first run, and the check below
     * then fails.
     */
    private static String innerId = "";

    @Override
    public void onCreate(Bundle bundle) {
        try {
            BuildsParser buildsParser = BuildsParser.getInstance(activity);
            innerId = buildsParser.getInnerId();
        } catch (Exception e) {
            Logger.e(TAG, e);
        }

        // A null id and an empty id both throw out of onCreate, so init never runs without an id;
        // a parser failure above is only logged.
        if (Strings.isStringEmptyOrNull(innerId)) {
            RuntimeException e = new RuntimeException("Invalid innerId");
            Logger.e(TAG, e);
            throw e;
        }

        AnalytiAll.init(activity, innerId);
        // The listener field is assigned by its initializer when the object is constructed, so it
        // is already non-null here even though it is declared further down.
        AnalytiAll.Event.setEventListener(eventListener);
        // Each shown event whose payload has a non-empty sender string logs one event with that
        // string under the sdk key: video_show for interstitials and rewarded_video_show for
        // rewarded ads.
        subscribeToVideoEvents("interstitial_shown").subscribe(AnalytiallAdapter::logInterstitialShown, AnalytiallAdapter::logInterstitialError);
        subscribeToVideoEvents("rewarded_shown").subscribe(AnalytiallAdapter::logRewardedShown, AnalytiallAdapter::logRewardedError);
    }

    static void logInterstitialShown(String sdk) { AnalytiAll.Event.logEvent("video_show", Collections.singletonMap("sdk", sdk)); }
    /**
     * The error handlers only log, and in RxJava an error ends that subscription, so later shows
     * of that type go unlogged.
     */
    static void logInterstitialError(Throwable throwable) { Logger.e(TAG, throwable); }
    static void logRewardedShown(String sdk) { AnalytiAll.Event.logEvent("rewarded_video_show", Collections.singletonMap("sdk", sdk)); }
    static void logRewardedError(Throwable throwable) { Logger.e(TAG, throwable); }

    /**
     * Every payload is cast to Map, so a non-Map payload or a non-String sender delivers an error
     * instead of a value. For example, sender "X" emits "X", while a missing, null or empty sender
     * is dropped.
     */
    private Observable<String> subscribeToVideoEvents(String event) {
        return Rx.subscribe(Wrapper.events, event)
                .filter(value -> ((Map) value).containsKey("sender"))
                .map(value -> ((Map) value).get("sender"))
                .filter(value -> value != null)
                .cast(String.class)
                .filter(value -> !Strings.isStringEmptyOrNull(value));
    }

    /**
     * Each callback ignores its name and params and logs only the constant custom.
     */
    public EventListener eventListener = new EventListener() {
        @Override public void onLogEvent(String name) {
            Logger.d(TAG, CUSTOM_EVENT);
        }

        @Override public void onLogEvent(String name, Map<String, String> params) {
            Logger.d(TAG, CUSTOM_EVENT);
        }

        @Override public void logTimedEvent(String name) {
            Logger.d(TAG, CUSTOM_EVENT);
        }

        @Override public void logTimedEvent(String name, Map<String, String> params) {
            Logger.d(TAG, CUSTOM_EVENT);
        }

        @Override public void onEndTimedEvent(String name) {
            Logger.d(TAG, CUSTOM_EVENT);
        }
    };

    @Override
    public void onStart() {
        AnalytiAll.onActivityStart(activity);
    }

    @Override
    public void onStop() {
        AnalytiAll.onActivityStop(activity);
    }
}
