/*
 * Keeps at most one preloaded full-screen interstitial ad in a process-wide singleton and shows it
 * on request. load() asks the SDK for an ad unless one is already held; the load callback stores
 * the ad and attaches a full-screen callback. That callback clears the field when the ad is
 * dismissed or fails to show. Dismissal immediately starts the next load, so after the first load
 * an ad is normally ready; show() with nothing held only starts a load and shows nothing this
 * time.
 */
package com.quaradex.cleogtavc.monetization.ads;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.NonNull;

import com.quaradex.cleogtavc.App;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class AdMobInterstitial {

    private static final String TAG = "AdMobInterstitial";

    private InterstitialAd mInterstitialAd;

    private static AdMobInterstitial instance;

    /**
     * Created lazily on the first call and reused afterwards; the check and assignment are not
     * synchronized.
     */
    public static AdMobInterstitial getInstance() {
        if (instance == null) {
            instance = new AdMobInterstitial();
        }
        return instance;
    }


    private AdMobInterstitial() {}

    public void load() {
        Log.d(TAG, "load");
        if (isAvailable()) return;
        // The ad arrives asynchronously in getCallback's onAdLoaded, and isAvailable stays false
        // until then.
        InterstitialAd.load(App.getContext(),
                getAdUnitId(), AdMobManager.getRequest(), getCallback());
    }

    public void show(Activity activity) {
        Log.d(TAG, "show");
        if (isAvailable()) {
            mInterstitialAd.show(activity);
        } else {
            Log.d(TAG, "Interstitial is null");
            load();
        }
    }

    /**
     * Availability means only that an ad object is held; the ad's age is not checked.
     */
    private boolean isAvailable() {
        return mInterstitialAd != null;
    }

    public InterstitialAdLoadCallback getCallback() {
        return new InterstitialAdLoadCallback() {

            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                Log.d(TAG, "onAdLoaded");
                super.onAdLoaded(interstitialAd);
                mInterstitialAd = interstitialAd;
                // The full-screen callback is attached before any show, so that dismissal or a
                // show failure clears the field.
                mInterstitialAd.setFullScreenContentCallback(getFullScreenContentCallback());
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                Log.d(TAG, "onAdFailedToLoad: " + loadAdError.getCode());
                super.onAdFailedToLoad(loadAdError);
                // Leaves nothing held, so the next load or show retries the request.
                mInterstitialAd = null;
            }
        };
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return new FullScreenContentCallback() {

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                Log.d(TAG, "onAdFailedToShowFullScreenContent: " + adError.getCode());
                super.onAdFailedToShowFullScreenContent(adError);
                // Clears the ad without reloading; a later show call is what triggers the next
                // load.
                mInterstitialAd = null;
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                Log.d(TAG, "onAdDismissedFullScreenContent");
                super.onAdDismissedFullScreenContent();
                // Clearing first matters, because load returns early while an ad is held and the
                // reload would otherwise be skipped.
                mInterstitialAd = null;
                load();
            }

            @Override
            public void onAdShowedFullScreenContent() {
                Log.d(TAG, "onAdShowedFullScreenContent");
                super.onAdShowedFullScreenContent();
            }

            @Override
            public void onAdImpression() {
                Log.d(TAG, "onAdImpression");
                super.onAdImpression();
            }

            @Override
            public void onAdClicked() {
                Log.d(TAG, "onAdClicked");
                super.onAdClicked();
            }
        };
    }

    private String getAdUnitId() {
        return "YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID";
    }



}
