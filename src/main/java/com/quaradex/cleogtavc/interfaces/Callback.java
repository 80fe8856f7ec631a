package com.quaradex.cleogtavc.interfaces;

/**
 * Parameterless callback; TaskManager posts it to the main thread after background work finishes.
 */
public interface Callback {
    void invoke();
}
