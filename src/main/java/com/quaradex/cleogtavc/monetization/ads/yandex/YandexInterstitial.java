/*
 * Keeps at most one interstitial in a single instance created on first use. show displays the ad
 * when it has loaded. When no ad exists, show starts a load instead, so the first call only
 * prepares an ad and a later call displays it. After dismissal the ad is destroyed and a
 * replacement is loaded at once. A failed load clears the slot so the next show tries again.
 */
package com.quaradex.cleogtavc.monetization.ads.yandex;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener;

public class YandexInterstitial {
    private static YandexInterstitial instance;
    private static final String TAG = YandexInterstitial.class.getSimpleName();
    /**
     * Null means there is no ad. Non-null covers both an ad that is still loading and one that has
     * loaded.
     */
    private InterstitialAd mInterstitialAd;

    public static YandexInterstitial getInstance() {
        if (instance == null) {
            instance = new YandexInterstitial();
        }
        return instance;
    }

    private YandexInterstitial(){
    }

    public void load(Activity activity) {
        Log.d(TAG, "trying load");
        // Returning here prevents a second request while one ad is pending or loaded.
        if (isAvailable()) return;
        mInterstitialAd = new InterstitialAd(activity);
        mInterstitialAd.setAdUnitId(getAdUnitId());
        mInterstitialAd.setInterstitialAdEventListener(interstitialAdEventListener(activity));
        mInterstitialAd.loadAd(YandexManager.getRequest());
        // The ad holds this activity, so it is released when the activity goes; the next show
        // then loads one for the activity that asks.
        InterstitialAd ad = mInterstitialAd;
        ((LifecycleOwner) activity).getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(@NonNull LifecycleOwner owner) {
                // The identity check clears the slot only if it still holds this activity's ad, so
                // an ad loaded later for another activity is left alone.
                if (mInterstitialAd == ad) {
                    ad.destroy();
                    mInterstitialAd = null;
                }
            }
        });
    }

    public void show(Activity activity) {
        Log.d(TAG, "trying show");
            if (isAvailable()) {
                Log.d(TAG, "Available and going to show");
                // An ad that is still loading is not shown, and no new load is started; the call
                // only logs.
                if (mInterstitialAd.isLoaded()) {
                    Log.d(TAG, "Loaded .show");
                    mInterstitialAd.show();
                } else {
                    Log.d(TAG, "Not loaded");
                }
            } else {
                Log.d(TAG, "The interstitial ad wasn't ready yet.");
                // For example, the first show finds null and loads; a second show after onAdLoaded
                // finds a loaded ad and displays it.
                load(activity);
            }
    }

    private boolean isAvailable() {
        return mInterstitialAd != null;
    }

    private String getAdUnitId() {
        return "R-M-0000000-3";
    }

    public InterstitialAdEventListener interstitialAdEventListener(Activity activity) {
        return new InterstitialAdEventListener() {
            //callback объявления
            @Override
            public void onAdLoaded() {
                Log.d(TAG, "onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(@NonNull AdRequestError adRequestError) {
                Log.d(TAG, adRequestError.getDescription());
                // Clearing the slot lets the next show call start a new request.
                mInterstitialAd = null;
            }

            @Override
            public void onAdShown() {
                Log.d(TAG, "The ad was shown.");
            }

            @Override
            public void onAdDismissed() {
                Log.d(TAG, "The ad was dismissed.");
                // The replacement is loaded with the activity captured when this listener was
                // built, and that load registers its own destroy observer on the same activity.
                mInterstitialAd.destroy();
                mInterstitialAd = null;
                load(activity);
            }

            @Override
            public void onImpression(@Nullable ImpressionData impressionData) {
                Log.d(TAG, "The ad imprassion was tracked.");
            }

            @Override
            public void onAdClicked() {
                Log.d(TAG, "The ad was clicked.");
            }

            @Override
            public void onLeftApplication() {
                Log.d(TAG, "The ad left application after click.");
            }

            @Override
            public void onReturnedToApplication() {
                Log.d(TAG, "The ad was clicked.");
            }
        };
    }
}
