package com.ssd.ssdconfigsparser;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

/**
 * Reads the build config, the asset builds.json, once per process.
 */
public final class BuildsParser {
    private static final String BUILDS_FILE = "builds.json";
    private static final String FIELD_INNER_ID = "inner_id";

    private static BuildsParser instance;

    private final JSONObject builds;

    private BuildsParser(Context context) throws IOException, JSONException {
        try (InputStream input = context.getAssets().open(BUILDS_FILE);
             Scanner scanner = new Scanner(input, "UTF-8")) {
            builds = new JSONObject(scanner.useDelimiter("\\A").next());
        }
    }

    /**
     * Throws when the build config can't be read; a later call tries again.
     */
    public static synchronized BuildsParser getInstance(Context context) throws IOException, JSONException {
        if (instance == null) {
            instance = new BuildsParser(context);
        }
        return instance;
    }

    /**
     * The inner id, or "" when the config has none.
     */
    public String getInnerId() {
        return builds.optString(FIELD_INNER_ID);
    }
}
