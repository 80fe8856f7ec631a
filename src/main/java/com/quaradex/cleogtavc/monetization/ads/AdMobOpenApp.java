/*
 * Keeps one app-open ad loaded and tries to show it each time the whole app returns to the
 * foreground. The singleton registers for activity callbacks, to remember the most recently
 * started activity, and for process lifecycle events. The process onStart calls show(), which
 * displays a held ad on that activity or otherwise starts a load. A loaded ad counts as usable for
 * four hours, and the static isShowing flag blocks a second display while one is on screen;
 * dismissal clears the ad and starts the next load.
 */
package com.quaradex.cleogtavc.monetization.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.quaradex.cleogtavc.App;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

public class AdMobOpenApp implements Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {
    private static final String TAG = "AdMobOpenApp";

    private AppOpenAd mAppOpenAd = null;

    private Activity mCurrentActivity;

    /**
     * Wall-clock time in milliseconds at which the held ad finished loading; it is set together
     * with mAppOpenAd.
     */
    private static long mLoadTime = 0;

    private static AdMobOpenApp instance;

    /**
     * True from the moment the ad is shown until it is dismissed.
     */
    private static boolean isShowing = false;


    public static AdMobOpenApp getInstance() {
        if (instance == null) {
            instance = new AdMobOpenApp();
        }
        return  instance;
    }
    private AdMobOpenApp() {
        // Both registrations happen once, in the constructor, on the first getInstance call.
        App.getInstance().registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    public void load() {
        if (isAvailable()) return;

        // Requests a portrait app-open ad; the result arrives in the callback from
        // getAppOpenAdLoadCallback.
        AppOpenAd.load(
                App.getInstance(), getAdUnitId(), AdMobManager.getRequest(),
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, getAppOpenAdLoadCallback());
    }

    public void show() {
        Log.d(TAG, "show");
        // The ad is shown on the last activity to start, and the full-screen callback is attached
        // just before each show.
        if (isAvailable() && !isShowing()) {
            mAppOpenAd.setFullScreenContentCallback(getFullScreenContentCallback());
            mAppOpenAd.show(mCurrentActivity);
        } else {
            Log.d(TAG, "OpenApp is null");
            load();
        }

    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return new FullScreenContentCallback() {

            @Override
            public void onAdDismissedFullScreenContent() {
                // Called when fullscreen content is dismissed.
                // Set the reference to null so isAvailable() returns false.
                Log.d(TAG, "onAdDismissedFullScreenContent");
                mAppOpenAd = null;
                isShowing = false;
                load();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull final AdError adError) {
                // Only logs: the ad stays held and isShowing stays false, so the next foreground
                // event tries to show it again.
                Log.d(TAG, "onAdFailedToShowFullScreenContent: " + adError.getCode());
            }

            @Override
            public void onAdShowedFullScreenContent() {
                Log.d(TAG, "onAdShowedFullScreenContent");
                isShowing = true;
            }
        };
    }

    public AppOpenAd.AppOpenAdLoadCallback getAppOpenAdLoadCallback() {
        return new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull AppOpenAd ad) {
                Log.d(TAG, "onAdLoaded");
                // Called when an app open ad has loaded.
                mAppOpenAd = ad;
                // The load time is recorded so that isAvailable can expire the ad.
                mLoadTime = (new Date()).getTime();
            }
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // Called when an app open ad has failed to load.
                Log.d(TAG, "onAdFailedToLoad: " + loadAdError.getCode());
            }
        };
    }

    public boolean isShowing() {
        return isShowing;
    }

    public boolean isAvailable() {
        // An ad older than four hours counts as unavailable, so load() fetches a new one instead
        // of returning early.
        return mAppOpenAd != null && isLoadTimeLessThan(4);
    }

    private boolean isLoadTimeLessThan(final long hours) {
        // Example: an ad loaded 5 hours ago gives 18,000,000 ms, which is not below 3,600,000 × 4
        // = 14,400,000, so the result is false; at 3 hours, 10,800,000 passes.
        long dateDifference = (new Date()).getTime() - mLoadTime;
        long numMilliSecondsPerHour = 3600000;
        return dateDifference < (numMilliSecondsPerHour * hours);
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // Records the latest started activity as the target for show.
        mCurrentActivity = activity;
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // Destroying any activity clears the target, even if another activity is still started.
        mCurrentActivity = null;
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        Log.d(TAG, "onCreate");
        DefaultLifecycleObserver.super.onCreate(owner);
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        Log.d(TAG, "onStart");
        DefaultLifecycleObserver.super.onStart(owner);
        show();
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        Log.d(TAG, "onResume");
        DefaultLifecycleObserver.super.onResume(owner);
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        Log.d(TAG, "onPause");
        DefaultLifecycleObserver.super.onPause(owner);
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        Log.d(TAG, "onStop");
        DefaultLifecycleObserver.super.onStop(owner);
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        Log.d(TAG, "onDestroy");
        DefaultLifecycleObserver.super.onDestroy(owner);
    }

    private String getAdUnitId() {
        return "ca-app-pub-3940256099942544/3419835294";
    }
}
