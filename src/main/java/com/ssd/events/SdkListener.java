package com.ssd.events;

/**
 * Told how an ad of the named SDK fared. The game implements it.
 */
public interface SdkListener {
    void shown(String sdk);

    void failed(String sdk);

    void closed(String sdk);

    void clicked(String sdk);
}
