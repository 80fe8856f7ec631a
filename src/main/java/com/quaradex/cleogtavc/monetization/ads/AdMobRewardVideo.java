/*
 * Loads and shows one rewarded video through the Google Mobile Ads SDK, using a single instance
 * created on first use. A call to load starts an asynchronous request. When the request succeeds,
 * the load callback stores the ad, attaches the full-screen callback and shows the ad at once on
 * the same activity, so a successful load ends in a display. The stored ad is cleared when loading
 * fails, when showing fails and when the ad is dismissed. The optional listener hears each of
 * these steps.
 */
package com.quaradex.cleogtavc.monetization.ads;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.NonNull;

import com.quaradex.cleogtavc.App;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class AdMobRewardVideo {
    private static AdMobRewardVideo instance;
    private static final String TAG = AdMobRewardVideo.class.getSimpleName();
    /**
     * There is one listener slot, and setListener replaces any earlier listener. Every callback
     * checks it for null before calling it.
     */
    private RewardVideoListener mRewardVideoListener;
    /**
     * Holds the ad from the load callback until show. Null means no ad is ready, and show then
     * only logs.
     */
    private RewardedAd mRewardedAd;

    public static AdMobRewardVideo getInstance() {
        if (instance == null) {
            instance = new AdMobRewardVideo();
        }
        return instance;
    }

    private AdMobRewardVideo() {
    }

    public void load(Activity activity) {
        Log.d(TAG, "load");
        // The request is asynchronous. The callback built here captures the activity so the ad can
        // be shown on it when it arrives.
        RewardedAd.load(App.getContext(), getAdUnitId(),
                AdMobManager.getRequest(), getRewardedAdLoadCallback(activity));
        // onLoad fires as soon as the request is sent, before any result is known.
        if (mRewardVideoListener != null) {
            mRewardVideoListener.onLoad();
        }
    }

    public void show(Activity activity) {
        Log.d(TAG, "show");
        if (mRewardedAd != null) {
            mRewardedAd.show(activity, getOnUserEarnedRewardListener());
        } else {
            Log.d(TAG, "Rewarded is null");
        }
    }

    public void setListener(RewardVideoListener rewardVideoListener) {
        mRewardVideoListener = rewardVideoListener;
    }

    //Coin сколько деняг, Type ед измерния где она живет
    private OnUserEarnedRewardListener getOnUserEarnedRewardListener() {
        // The listener is only told that a reward was earned; the reward's amount and type are not
        // passed to it.
        return rewardItem -> {
            Log.d(TAG, "onUserEarnedReward");
            int rewardAmount = rewardItem.getAmount();
            String rewardType = rewardItem.getType();
            if (mRewardVideoListener != null) {
                mRewardVideoListener.onRewarded();
            }
        };
    }

    public RewardedAdLoadCallback getRewardedAdLoadCallback(Activity activity) {
        return new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                Log.d(TAG, "onAdLoaded");
                // The ad must be stored before the show call below, because show reads this field.
                mRewardedAd = rewardedAd;
                mRewardedAd.setFullScreenContentCallback(getFullScreenContentCallback(activity));
                if (mRewardVideoListener != null) {
                    mRewardVideoListener.onLoaded();
                }
                show(activity);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.d(TAG, "onAdFailedToLoad: "+loadAdError.getCode());
                if (mRewardVideoListener != null) {
                    mRewardVideoListener.onFailed();
                }
                // Clearing the field makes a later show call log instead of using an ad that
                // failed.
                mRewardedAd = null;
            }
        };
    }

    public FullScreenContentCallback getFullScreenContentCallback(Activity activity) {
        return new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                Log.d(TAG, "onAdShowedFullScreenContent");
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                Log.d(TAG, "onAdFailedToShowFullScreenContent: "+adError.getCode());
                mRewardedAd = null;
                if (mRewardVideoListener != null) {
                    mRewardVideoListener.onFailed();
                }
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                Log.d(TAG, "onAdDismissedFullScreenContent");
                // The ad is dropped after dismissal, so another load is needed before anything can
                // be shown again.
                mRewardedAd = null;
            }
        };
    }

    private String getAdUnitId() {
        return "ca-app-pub-3940256099942544/5224354917";
    }

    /**
     * onLoad means the request was sent, onLoaded means an ad arrived, onRewarded means the user
     * earned the reward, and onFailed covers both load failures and show failures.
     */
    public interface RewardVideoListener {
        void onLoad();
        void onLoaded();
        void onRewarded();
        void onFailed();
    }

}
