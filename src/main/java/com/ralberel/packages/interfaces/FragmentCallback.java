/*
 * Declares one callback that reports a finished task.
 */
package com.ralberel.packages.interfaces;

public interface FragmentCallback {
    void onTaskDone();
}
