/*
 * Shows a sticky banner inside a given container and ties its cleanup to the owning activity's
 * lifecycle. The constructor registers the object as a lifecycle observer. show builds a new
 * banner view, makes it the container's only child and then starts the load. Load results reach
 * the optional BannerListener through the event listener that is attached when the view is
 * created. onDestroy destroys the banner and empties and hides the container.
 */
package com.quaradex.cleogtavc.monetization.ads.yandex;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.yandex.mobile.ads.banner.AdSize;
import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;

public class YandexBanner implements DefaultLifecycleObserver {
    private static final String TAG = YandexBanner.class.getSimpleName();

    private Activity mActivity;
    private BannerAdView mAdView;
    private BannerListener mBannerListener;
    /**
     * Kept so onDestroy can empty and hide the same container that show filled.
     */
    private ViewGroup mViewGroup;

    public YandexBanner(Activity activity) {
        mActivity = activity;
        ((LifecycleOwner)mActivity).getLifecycle().addObserver(this);
    }

    public void show(ViewGroup viewGroup) {
        Log.d(TAG, "show");
        // The order matters. The view must exist before it is added to the layout, and load does
        // nothing while mAdView is null.
        createBannerView();
        addBannerViewToLayout(viewGroup);
        load();
    }

    public void setBannerListener(BannerListener bannerListener) {
        mBannerListener = bannerListener;
    }

    private void addBannerViewToLayout(ViewGroup viewGroup) {
        Log.d(TAG, "addBannerViewToLayout");
        mViewGroup = viewGroup;
        // If the container is null, the banner is still created and loaded but is never attached
        // to any layout.
        if (mViewGroup != null){
            // Removes any earlier banner or other content, so a repeated show leaves only the
            // newest banner in the container.
            mViewGroup.removeAllViews();
            mViewGroup.addView(mAdView);
            mViewGroup.setVisibility(View.VISIBLE);
        }
    }

    private void createBannerView() {
        Log.d(TAG, "createBannerView");
        mAdView = new BannerAdView(mActivity);
        // Sticky banner sized to the full screen width, which stickySize takes in dp.
        float density = mActivity.getResources().getDisplayMetrics().density;
        // Worked example: a full-screen width of 1080 px at density 2.75 gives 1080 / 2.75 =
        // 392.7, which rounds to 393 dp.
        mAdView.setAdSize(AdSize.stickySize(Math.round(AdSize.FULL_SCREEN.getWidthInPixels(mActivity) / density)));
        Log.d(TAG, "AdSize "+ AdSize.FULL_SCREEN.getWidthInPixels(mActivity));
        mAdView.setAdUnitId(getAdUnitId());
        mAdView.setBannerAdEventListener(new BannerAdEventListener() {
            @Override
            public void onAdLoaded() {
                // Makes the view visible once an ad has arrived.
                if (mAdView != null) mAdView.setVisibility(View.VISIBLE);
                if (mBannerListener != null) {
                    mBannerListener.onLoaded();
                }
                Log.d(TAG, "onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(@NonNull AdRequestError adRequestError) {
                if (mBannerListener != null) {
                    mBannerListener.onFailed();
                }
                Log.d(TAG, "onAdFailedToLoad "+adRequestError);
            }

            // Clicks, leaving the app, returning to it and impressions are ignored; only load
            // success and load failure reach the listener.
            @Override
            public void onAdClicked() {

            }

            @Override
            public void onLeftApplication() {

            }

            @Override
            public void onReturnedToApplication() {

            }

            @Override
            public void onImpression(@Nullable ImpressionData impressionData) {

            }
        });
    }

    private void load() {
        Log.d(TAG, "load");
        if (mAdView != null) {
            mAdView.loadAd(YandexManager.getRequest());
            // This fires onLoad as soon as the request is sent. The event listener fires onLoaded
            // when an ad actually loads.
            if (mBannerListener != null) {
                mBannerListener.onLoad();
            }
        }
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        // Resume and pause only log; the banner itself is not paused.
        DefaultLifecycleObserver.super.onResume(owner);
        Log.d(TAG, "onResume");
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onPause(owner);
        Log.d(TAG, "onPause");
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        Log.d(TAG, "onDestroy");
        DefaultLifecycleObserver.super.onDestroy(owner);
        if (mAdView != null) {
            mAdView.setVisibility(View.GONE);
            mAdView.removeAllViews();
            // The event listener is removed before destroy, so no later load event reaches the
            // BannerListener.
            mAdView.setBannerAdEventListener(null);
            mAdView.destroy();
        }
        if (mViewGroup != null) {
            // The container is hidden as well as emptied, so it takes no space after the activity
            // is destroyed.
            mViewGroup.setVisibility(View.GONE);
            mViewGroup.removeAllViews();
        }
    }

    private String getAdUnitId() {
        return "R-M-0000000-1";
    }

    public interface BannerListener {
        void onLoad();
        void onLoaded();
        void onFailed();
    }
}
