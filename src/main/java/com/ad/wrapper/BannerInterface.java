/*
 * Banner wrapper contract: load with a listener for its reports, expose the banner view, disable
 * it.
 */
package com.ad.wrapper;

import android.app.Activity;
import android.view.View;

import com.ssd.events.SdkListener;

public interface BannerInterface {
    void loadBanner(Activity activity, SdkListener sdkListener);

    View getBanner();

    void disableAd();
}
