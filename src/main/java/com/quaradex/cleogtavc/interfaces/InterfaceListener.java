package com.quaradex.cleogtavc.interfaces;

/**
 * Listener with a single parameterless notification method.
 */
public interface InterfaceListener {
    void onCallback();
}
