/*
 * Narrows the shared name-and-payload event stream to the payloads of one event name.
 */
package com.ad.wrapper;

import android.util.Pair;

import rx.Observable;

public final class Rx {
    private Rx() {
    }

    /**
     * The payloads of the events named name.
     */
    public static Observable<Object> subscribe(Observable<Pair<String, Object>> events, String name) {
        // The match is an exact equals on the name, so a null name makes the filter throw on the
        // first event.
        return events.filter(event -> name.equals(event.first)).map(event -> event.second);
    }
}
