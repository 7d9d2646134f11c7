/*
 * Stand-in for the AnalytiAll SDK's event listener: told of each event that the SDK logs.
 */
package com.analytiall.analytics;

import java.util.Map;

public interface EventListener {
    void onLogEvent(String name);

    void onLogEvent(String name, Map<String, String> params);

    void logTimedEvent(String name);

    void logTimedEvent(String name, Map<String, String> params);

    void onEndTimedEvent(String name);
}
