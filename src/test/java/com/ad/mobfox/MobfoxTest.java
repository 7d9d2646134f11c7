/*
 * Robolectric tests of the Mobfox banner wrapper at xhdpi, where one dip is two pixels.
 * createMobfox sets up an Activity, inits a Mobfox with the given keys JSON and calls onCreate.
 * Tests then check four things: registration with Wrapper, the banner's layout size, the calls
 * logged under the "MobFox" tag, and the reports that reach recording SdkListeners. Banner.load
 * posts onBannerLoaded to the main looper, so the looper must be idled before a shown report
 * appears.
 */
package com.ad.mobfox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ad.wrapper.BannerInterface;
import com.ad.wrapper.Wrapper;
import com.ssd.events.SdkListener;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class MobfoxTest {
    private Activity activity;

    /**
     * Also replaces the activity field, so a later loadBanner uses the most recently created
     * Activity.
     */
    private Mobfox createMobfox(String keys) throws Exception {
        activity = Robolectric.setupActivity(Activity.class);
        Mobfox mobfox = new Mobfox();
        mobfox.init(activity, new JSONObject(keys));
        mobfox.onCreate(null);
        return mobfox;
    }

    /**
     * Messages logged under "MobFox", in order, since the last ShadowLog reset.
     */
    private static List<String> bannerLog() {
        List<String> messages = new ArrayList<>();
        ShadowLog.getLogsForTag("MobFox").forEach(log -> messages.add(log.msg));
        return messages;
    }

    /**
     * Records each report as its kind and the sdk name, e.g. "shown Mobfox", in arrival order.
     */
    private static class RecordingListener implements SdkListener {
        final List<String> reports = new ArrayList<>();

        @Override public void shown(String sdk) { reports.add("shown " + sdk); }
        @Override public void failed(String sdk) { reports.add("failed " + sdk); }
        @Override public void closed(String sdk) { reports.add("closed " + sdk); }
        @Override public void clicked(String sdk) { reports.add("clicked " + sdk); }
    }

    /**
     * Returns the second and third MobFox log lines plus the layout size. For example, at xhdpi a
     * phone gives "setAdspace_width 320, setAdspace_height 50, 640x100 px", since 320 dips times
     * density 2 is 640. Resetting the log first makes index 0 the setInventoryHash line.
     */
    private String bannerSize(String qualifiers) throws Exception {
        RuntimeEnvironment.setQualifiers(qualifiers);
        ShadowLog.reset();
        ViewGroup.LayoutParams params = createMobfox("{\"MobFoxInventoryHash\": \"hash\"}").getBanner().getLayoutParams();
        List<String> log = bannerLog();
        return log.get(1) + ", " + log.get(2) + ", " + params.width + "x" + params.height + " px";
    }

    @Test
    public void hashGivesABannerSizedForTheDeviceAndRegistersMobfox() throws Exception {
        Mobfox mobfox = createMobfox("{\"MobFoxInventoryHash\": \"abc123\"}");

        // onCreate with a hash is expected to register this instance as the banner wrapper.
        assertSame(mobfox, Wrapper.getBannerInterface());
        assertTrue(mobfox.getBanner().getLayoutParams() instanceof RelativeLayout.LayoutParams);
        assertEquals("setInventoryHash abc123", bannerLog().get(0));
        // Phone landscape and a 720dp tablet in portrait both get 320x50; only a tablet in
        // landscape gets 728x90, which is 1456x180 px at density 2.
        assertEquals("setAdspace_width 320, setAdspace_height 50, 640x100 px", bannerSize("+land"));
        assertEquals("setAdspace_width 320, setAdspace_height 50, 640x100 px", bannerSize("+sw720dp-port"));
        assertEquals("setAdspace_width 728, setAdspace_height 90, 1456x180 px", bannerSize("+sw720dp-land"));
    }

    @Test
    public void loadReportsShownLaterToTheLatestListener() throws Exception {
        Mobfox mobfox = createMobfox("{\"MobFoxInventoryHash\": \"abc123\"}");
        BannerInterface bannerInterface = Wrapper.getBannerInterface();
        RecordingListener first = new RecordingListener();
        RecordingListener latest = new RecordingListener();

        bannerInterface.loadBanner(activity, first);
        // No report arrives synchronously; idling the main looper runs the posted onBannerLoaded.
        assertTrue(first.reports.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        // The second load moves reports to latest, so first gets nothing more, not even the closed
        // and clicked below.
        bannerInterface.loadBanner(activity, latest);
        shadowOf(Looper.getMainLooper()).idle();
        // These listener callbacks are invoked directly, as the banner would report them.
        mobfox.onBannerClosed(mobfox.getBanner());
        mobfox.onBannerClicked(mobfox.getBanner());

        assertEquals(List.of("shown Mobfox"), first.reports);
        assertEquals(List.of("shown Mobfox", "closed Mobfox", "clicked Mobfox"), latest.reports);
    }

    @Test
    public void errorAndNoFillReportFailed() throws Exception {
        Mobfox mobfox = createMobfox("{\"MobFoxInventoryHash\": \"abc123\"}");
        RecordingListener listener = new RecordingListener();
        mobfox.loadBanner(activity, listener);

        // An error and a no-fill are each expected to report failed.
        mobfox.onBannerError(mobfox.getBanner(), new Exception("timeout"));
        mobfox.onNoFill(mobfox.getBanner());

        assertEquals(List.of("failed Mobfox", "failed Mobfox"), listener.reports);
    }

    @Test
    public void bannerIsPlacedAndFollowsTheLifecycleUntilDisabled() throws Exception {
        Mobfox mobfox = createMobfox("{\"MobFoxInventoryHash\": \"abc123\"}");
        RelativeLayout layout = new RelativeLayout(activity);
        // Adds the banner to a parent layout before the lifecycle calls and disabling.
        layout.addView(Wrapper.getBannerInterface().getBanner());
        assertSame(layout, mobfox.getBanner().getParent());
        ShadowLog.reset();

        mobfox.onPause();
        mobfox.onResume();
        mobfox.disableAd();

        // Only pause and resume write to the banner's log, and disableAd is expected to clear the
        // banner, so getBanner returns null.
        assertEquals(List.of("onPause", "onResume"), bannerLog());
        assertNull(mobfox.getBanner());
    }

    @Test
    public void withoutBannerNothingIsRegisteredAndPauseResumeAndLoadDoNothing() throws Exception {
        // Without the MobFoxInventoryHash key no banner is made, and this instance is not
        // registered.
        Mobfox withoutHash = createMobfox("{\"OtherKey\": \"abc123\"}");
        Mobfox disabled = createMobfox("{\"MobFoxInventoryHash\": \"abc123\"}");
        disabled.disableAd();
        // Reset so that the creation logs don't count toward the empty-log check.
        ShadowLog.reset();

        withoutHash.onPause();
        withoutHash.onResume();
        disabled.onPause();
        disabled.onResume();
        // On a disabled wrapper, loadBanner must not reach the banner, as the empty log confirms.
        disabled.loadBanner(activity, new RecordingListener());

        assertNull(withoutHash.getBanner());
        assertNotSame(withoutHash, Wrapper.getBannerInterface());
        assertTrue(bannerLog().isEmpty());
    }
}
