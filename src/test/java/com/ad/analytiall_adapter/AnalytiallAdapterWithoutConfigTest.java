/*
 * Checks that onCreate fails when the build config can't be read. The Activity here reads its
 * assets from the system resources, and opening the config there raises an IOException. The test
 * expects that error logged under the adapter's TAG, then "Invalid innerId" thrown, and no
 * AnalytiAll call made.
 */
package com.ad.analytiall_adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.res.AssetManager;
import android.content.res.Resources;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;

/**
 * In a class, and so a JVM, of its own: the inner id and the parsed config are kept per process.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalytiallAdapterWithoutConfigTest {
    @Test
    public void withoutInnerIdOnCreateThrowsAndAnalytiAllIsNotStarted() {
        Activity withoutConfig = new Activity() {
            @Override
            public AssetManager getAssets() {
                // Points asset lookups at the system package; the IOException asserted below shows
                // the config file is not found there.
                return Resources.getSystem().getAssets();
            }
        };
        AnalytiallAdapter adapter = new AnalytiallAdapter();
        adapter.init(withoutConfig, new JSONObject());

        RuntimeException thrown = assertThrows(RuntimeException.class, () -> adapter.onCreate(null));

        assertEquals("Invalid innerId", thrown.getMessage());
        // The first entry under the adapter's TAG carries the IOException from reading the config.
        assertTrue(ShadowLog.getLogsForTag(AnalytiallAdapter.TAG).get(0).throwable instanceof IOException);
        // An empty AnalytiAll log means no SDK call was made, init included.
        assertEquals(0, ShadowLog.getLogsForTag("AnalytiAll").size());
    }
}
