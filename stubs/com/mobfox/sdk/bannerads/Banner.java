/*
 * Stand-in for the MobFox SDK's banner, which can't be had here: it serves no ads. It writes each
 * call with its values to the Android log under the tag "MobFox", shows a plain grey block where the
 * ad would be, and after load() reports onBannerLoaded to its listener on the main thread, as the
 * network SDK does when an ad arrives.
 */
package com.mobfox.sdk.bannerads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

public class Banner extends View {
    private static final String TAG = "MobFox";

    private BannerListener listener;

    public Banner(Context context) {
        super(context);
        setBackgroundColor(Color.DKGRAY);
    }

    public void setInventoryHash(String inventoryHash) {
        Log.i(TAG, "setInventoryHash " + inventoryHash);
    }

    public void setAdspace_width(int width) {
        Log.i(TAG, "setAdspace_width " + width);
    }

    public void setAdspace_height(int height) {
        Log.i(TAG, "setAdspace_height " + height);
    }

    public void setListener(BannerListener listener) {
        this.listener = listener;
    }

    public void load() {
        Log.i(TAG, "load");
        new Handler(Looper.getMainLooper()).post(() -> listener.onBannerLoaded(this));
    }

    public void onPause() {
        Log.i(TAG, "onPause");
    }

    public void onResume() {
        Log.i(TAG, "onResume");
    }
}
