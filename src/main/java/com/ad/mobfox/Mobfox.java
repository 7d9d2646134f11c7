/*
 * Shows a MobFox banner through the wrapper's banner interface and passes the banner's callbacks
 * to an SdkListener under the name Mobfox. onCreate builds the banner and registers this class as
 * the banner interface only when the keys JSON holds an inventory hash. Without a hash the banner
 * stays null and the banner calls here do nothing. loadBanner starts a load and stores the
 * listener that the later callbacks report to.
 */
package com.ad.mobfox;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.ad.wrapper.BannerInterface;
import com.ad.wrapper.Wrapper;
import com.mobfox.sdk.bannerads.Banner;
import com.mobfox.sdk.bannerads.BannerListener;
import com.ssd.events.SdkListener;
import com.ssd.utils.Dips;
import com.ssd.utils.Logger;
import com.ssd.utils.info.DeviceInfo;

public class Mobfox extends Wrapper implements BannerInterface, BannerListener {
    public static final String SDK = "Mobfox";
    private static final String MOB_FOX_INVENTORY_HASH = "MobFoxInventoryHash";
    private static final String TAG = "SSDLOG-Mobfox";
    private static final int SMALL_WIDTH = 320;
    private static final int SMALL_HEIGHT = 50;
    private static final int LARGE_WIDTH = 728;
    private static final int LARGE_HEIGHT = 90;

    private Banner banner;
    private SdkListener sdkListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (keysJson.has(MOB_FOX_INVENTORY_HASH)) {
            Logger.i(TAG, MOB_FOX_INVENTORY_HASH + ": " + keysJson.optString(MOB_FOX_INVENTORY_HASH));
            banner = new Banner(activity);
            banner.setInventoryHash(keysJson.optString(MOB_FOX_INVENTORY_HASH));

            int width = SMALL_WIDTH;
            int height = SMALL_HEIGHT;
            // Only a tablet in landscape gets 728x90; every other case keeps 320x50.
            if (DeviceInfo.isTablet(activity) && DeviceInfo.getOrientation(activity) == Configuration.ORIENTATION_LANDSCAPE) {
                width = LARGE_WIDTH;
                height = LARGE_HEIGHT;
            }
            banner.setAdspace_width(width);
            banner.setAdspace_height(height);

            // Layout params take pixels, so the chosen size is converted from dips. For example, a
            // tablet in portrait keeps 320x50 dips, which are then scaled to pixels.
            RelativeLayout.LayoutParams bannerParams = new RelativeLayout.LayoutParams(Dips.dipsToIntPixels(width, activity), Dips.dipsToIntPixels(height, activity));
            Logger.i(TAG, "Banner size: " + width + "x" + height);
            banner.setLayoutParams(bannerParams);
            banner.setListener(this);
            setBannerInterface(this);
        }
    }

    @Override
    public void loadBanner(Activity activity, SdkListener sdkListener) {
        // The callbacks below call this listener directly, so loadBanner must run before the
        // banner reports anything.
        if (banner != null) banner.load();
        this.sdkListener = sdkListener;
    }

    @Override
    public void onBannerError(View view, Exception error) {
        sdkListener.failed(SDK);
    }

    @Override
    public void onBannerLoaded(View view) {
        // A successful load is reported as shown; there is no separate loaded state.
        sdkListener.shown(SDK);
    }

    @Override
    public void onBannerClosed(View view) {
        sdkListener.closed(SDK);
    }

    @Override
    public void onBannerFinished() {
        Logger.d(TAG, "Banner finished");
    }

    @Override
    public void onBannerClicked(View view) {
        sdkListener.clicked(SDK);
    }

    @Override
    public void onNoFill(View view) {
        // No fill is reported the same way as an error, so the listener cannot tell the two apart.
        sdkListener.failed(SDK);
        Logger.d(TAG, "Banner no fill");
    }

    @Override
    public View getBanner() {
        return banner;
    }

    @Override
    public void disableAd() {
        // With the reference dropped, getBanner returns null and load, pause and resume do
        // nothing.
        banner = null;
    }

    @Override
    public void onPause() {
        if (banner != null) banner.onPause();
    }

    @Override
    public void onResume() {
        if (banner != null) banner.onResume();
    }
}
