package com.ssd.utils;

import android.content.Context;

public final class Dips {
    private Dips() {
    }

    /**
     * Turns dips into whole pixels at the screen's density, rounded to the nearest.
     */
    public static int dipsToIntPixels(float dips, Context context) {
        return Math.round(dips * context.getResources().getDisplayMetrics().density);
    }
}
