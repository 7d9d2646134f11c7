package com.ssd.utils.info;

import android.content.Context;

public final class DeviceInfo {
    private static final int TABLET_SMALLEST_WIDTH_DP = 600;

    private DeviceInfo() {
    }

    /**
     * A tablet is a screen at least 600dp wide in both orientations.
     */
    public static boolean isTablet(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= TABLET_SMALLEST_WIDTH_DP;
    }

    /**
     * The Configuration's orientation: 1 portrait, 2 landscape.
     */
    public static int getOrientation(Context context) {
        return context.getResources().getConfiguration().orientation;
    }
}
