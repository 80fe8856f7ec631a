package com.quaradex.cleogtavc.interfaces;

/**
 * Callback that hands one value of type T to the receiver.
 */
public interface CallbackGen<T> {
    void invoke(T obj);
}
