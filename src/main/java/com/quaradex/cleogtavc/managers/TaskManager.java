package com.quaradex.cleogtavc.managers;

import android.os.Handler;
import android.os.Looper;

import com.quaradex.cleogtavc.interfaces.Callback;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class TaskManager {

    private static final Executor executor = Executors.newSingleThreadExecutor();
    private static final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Starts a separate thread per call, with no completion callback.
     */
    public static void executeAsync(Runnable runnable) {
        new Thread(runnable).start();
    }

    /**
     * Tasks run one at a time in submission order; callback is posted to the main thread only if
     * runnable returns without throwing.
     */
    public static void executeAsync(Runnable runnable, Callback callback) {
        executor.execute(() -> {
            runnable.run();
            handler.post(callback::invoke);
        });
    }
}
