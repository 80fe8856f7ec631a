/*
 * Shows an anchored adaptive AdMob banner inside a container the caller supplies, and ties the
 * banner to the hosting activity's lifecycle. The constructor registers the object as a lifecycle
 * observer, so the activity must implement LifecycleOwner or the cast throws ClassCastException.
 * show() runs three steps in order: it builds the AdView with its size, unit id and listener, puts
 * it into the container, then requests an ad. The AdView and container are kept in fields so that
 * onResume, onPause and onDestroy can resume, pause and tear them down. An optional BannerListener
 * is told when a request starts, fails or succeeds.
 */
package com.quaradex.cleogtavc.monetization.ads;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

public class AdMobBanner implements DefaultLifecycleObserver {

    private static final String TAG = "AdMobBanner";

    private Activity mActivity;

    private ViewGroup mViewGroup;

    private AdView mAdView;

    /**
     * Optional: every call site checks it for null, so a banner with no listener still loads and
     * shows.
     */
    private BannerListener mBannerListener;

    /**
     * onLoad is reported when a request is sent; onFailed and onLoaded come from the SDK's load
     * result.
     */
    public interface BannerListener {
        void onLoad();
        void onFailed();
        void onLoaded();
    }

    public AdMobBanner(Activity activity) {
        this.mActivity = activity;
        ((LifecycleOwner) mActivity).getLifecycle().addObserver(this);
    }

    /**
     * Each call builds a fresh AdView and replaces the field, and the container is emptied before
     * the new view is added, so only the newest banner is attached.
     */
    public void show(ViewGroup viewGroup) {
        Log.d(TAG, "show");
        createBannerView();
        addBannerViewToLayout(viewGroup);
        load();
    }

    public void setBannerListener(BannerListener bannerListener) {
        this.mBannerListener = bannerListener;
    }

    /**
     * A null container is tolerated: the ad is still created and loaded but never attached, and
     * onDestroy then skips the container.
     */
    private void addBannerViewToLayout(ViewGroup viewGroup) {
        Log.d(TAG, "addBannerViewToLayout");
        mViewGroup = viewGroup;
        if (mViewGroup != null) {
            mViewGroup.removeAllViews();
            mViewGroup.addView(mAdView);
            mViewGroup.setVisibility(View.VISIBLE);
        }
    }

    private void createBannerView() {
        Log.d(TAG, "createBannerView");
        mAdView = new AdView(mActivity);
        mAdView.setAdSize(getAdSize(mActivity));
        mAdView.setAdUnitId(getAdUnitId());
        mAdView.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.d(TAG, "onAdLoaded");
                // The AdView is made visible only once an ad has actually arrived.
                if (mAdView != null) {
                    mAdView.setVisibility(View.VISIBLE);
                }
                if (mBannerListener != null) {
                    mBannerListener.onLoaded();
                }
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                super.onAdFailedToLoad(adError);
                Log.d(TAG, "onAdFailedToLoad: " + "Code " + adError.getCode());
                if (mBannerListener != null) {
                    mBannerListener.onFailed();
                }
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                Log.d(TAG, "onAdClosed");
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                Log.d(TAG, "onAdOpened");
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                Log.d(TAG, "onAdClicked");
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
                Log.d(TAG, "onAdImpression");
            }
        });
    }

    private void load() {
        Log.d(TAG, "load");
        // Skips the request while one is already in flight, so onLoad is reported only when a
        // request is really sent.
        if (mAdView != null && !mAdView.isLoading()) {
            mAdView.loadAd(AdMobManager.getRequest());
            if (mBannerListener != null) {
                mBannerListener.onLoad();
            }
        }
    }

    /**
     * The width is the full screen width; the SDK picks a height suited to the current
     * orientation.
     */
    private AdSize getAdSize(@NonNull Activity activity) {
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, AdSize.FULL_WIDTH);
    }

    private String getAdUnitId() {
        return "YOUR_ADMOB_BANNER_AD_UNIT_ID";
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onPause(owner);
        if (mAdView != null) {
            mAdView.pause();
        }
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onDestroy(owner);
        // Hiding the view, detaching its listener and destroying it means no load callbacks reach
        // BannerListener after the activity is gone; the container is then hidden and emptied too.
        if (mAdView != null) {
            mAdView.setVisibility(View.GONE);
            mAdView.removeAllViews();
            mAdView.setAdListener(null);
            mAdView.destroy();
        }
        if (mViewGroup != null) {
            mViewGroup.setVisibility(View.GONE);
            mViewGroup.removeAllViews();
        }
    }
}
