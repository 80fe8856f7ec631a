/*
 * Posts runnables to the main thread's queue, now or after a delay in milliseconds; each call
 * creates a new Handler bound to the main Looper.
 */
package com.quaradex.cleogtavc.utils;

import android.os.Handler;
import android.os.Looper;

public class HandlerUtil {


    public static void postDelayed(Runnable runnable, long delayMillis) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(runnable, delayMillis);
    }

    public static void post(Runnable runnable) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(runnable);
    }
}
