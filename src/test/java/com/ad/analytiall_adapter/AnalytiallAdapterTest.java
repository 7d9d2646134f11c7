/*
 * Robolectric tests of the AnalytiAll adapter. Each test builds a fresh adapter on a set-up
 * Activity and puts in a recording event listener before init and onCreate. It then drives the
 * adapter through the shared Wrapper.events stream and its lifecycle calls. Results are read in
 * two ways: the names and params the listener records, and the Android log that ShadowLog captures
 * under the "AnalytiAll" tag or the adapter's TAG.
 */
package com.ad.analytiall_adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.util.Pair;

import com.ad.wrapper.Wrapper;
import com.analytiall.analytics.EventListener;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AnalytiallAdapterTest {
    private final List<String> logged = new ArrayList<>();
    private Activity activity;
    private AnalytiallAdapter adapter;

    @Before
    public void createAdapter() throws Exception {
        activity = Robolectric.setupActivity(Activity.class);
        adapter = new AnalytiallAdapter();
        // Assigned before init and onCreate run. Only the two onLogEvent overloads record: the
        // one-argument form as the bare name, the two-argument form as the name, a space and the
        // map's toString, e.g. "video_show {sdk=Mobfox}".
        adapter.eventListener = new EventListener() {
            @Override public void onLogEvent(String name) { logged.add(name); }
            @Override public void onLogEvent(String name, Map<String, String> params) { logged.add(name + " " + params); }
            @Override public void logTimedEvent(String name) { }
            @Override public void logTimedEvent(String name, Map<String, String> params) { }
            @Override public void onEndTimedEvent(String name) { }
        };
        adapter.init(activity, new JSONObject());
        adapter.onCreate(null);
    }

    /**
     * True when any line logged under the tag starts with the message, so trailing detail such as
     * an exception's text is ignored.
     */
    private static boolean logHas(String tag, String message) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.startsWith(message));
    }

    /**
     * A one-entry HashMap rather than Map.of, because Map.of rejects the null value that one test
     * needs.
     */
    private static Map<String, Object> payload(String key, Object value) {
        Map<String, Object> payload = new HashMap<>();
        payload.put(key, value);
        return payload;
    }

    @Test
    public void onCreateStartsAnalytiAllWithTheBuildsInnerId() {
        assertTrue(logHas("AnalytiAll", "init your_inner_id"));
    }

    @Test
    public void videoShowEventsAreLoggedWithTheirSender() {
        // interstitial_shown is expected to log as video_show and rewarded_shown as
        // rewarded_video_show, each with the payload's sender under the sdk key.
        Wrapper.events.onNext(Pair.create("interstitial_shown", payload("sender", "Mobfox")));
        Wrapper.events.onNext(Pair.create("rewarded_shown", payload("sender", "Vungle")));

        assertTrue(logged.contains("video_show {sdk=Mobfox}"));
        assertTrue(logged.contains("rewarded_video_show {sdk=Vungle}"));
    }

    @Test
    public void payloadsWithoutSenderAndOtherEventsAreDroppedAndNonMapsGoToTheErrorHandler() {
        // None of these four may log anything: a payload with no sender, a null sender, an empty
        // sender, and an event name the adapter does not track.
        Wrapper.events.onNext(Pair.create("interstitial_shown", payload("sdk", "Mobfox")));
        Wrapper.events.onNext(Pair.create("interstitial_shown", payload("sender", null)));
        Wrapper.events.onNext(Pair.create("rewarded_shown", payload("sender", "")));
        Wrapper.events.onNext(Pair.create("banner_shown", payload("sender", "Mobfox")));
        assertEquals(new ArrayList<String>(), logged);

        // A bare String payload can't be cast to a Map, so the failure is expected under the
        // adapter's TAG, its message starting with the exception's class name.
        Wrapper.events.onNext(Pair.create("rewarded_shown", "Mobfox"));
        assertTrue(logHas(AnalytiallAdapter.TAG, "java.lang.ClassCastException"));
    }

    @Test
    public void startAndStopReachAnalytiAll() {
        // Each call is expected to pass the Activity on, so the log line names its class.
        adapter.onStart();
        adapter.onStop();

        assertTrue(logHas("AnalytiAll", "onActivityStart " + Activity.class.getName()));
        assertTrue(logHas("AnalytiAll", "onActivityStop " + Activity.class.getName()));
    }
}
