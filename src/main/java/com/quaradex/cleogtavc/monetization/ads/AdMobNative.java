/*
 * Loads one native ad for a given container, inflates a native ad layout, fills it from the ad's
 * assets and swaps it into the container, then releases the ad and its view when the activity is
 * destroyed. The constructor registers the object as a lifecycle observer of the activity, which
 * must therefore implement LifecycleOwner. addNativeAdvanceView stores the container, builds an
 * AdLoader whose callback does the inflate-and-populate step, and starts the request; the listener
 * from getListener only logs. The current ad and view are held in fields so a newer ad can replace
 * the old one and onDestroy can free both.
 */
package com.quaradex.cleogtavc.monetization.ads;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.quaradex.cleogtavc.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

public class AdMobNative implements DefaultLifecycleObserver {

    public static final String TAG = "AdMobNative";

    private Activity mActivity;

    private NativeAdView mNativeAdView;

    private NativeAd mNativeAd;

    private AdLoader mAdLoader;

    private String mAdUnitId;

    private ViewGroup mViewGroup;

    private static AdMobNative instance;

    public AdMobNative(Activity activity) {
        this.mActivity = activity;
        ((LifecycleOwner) mActivity).getLifecycle().addObserver(this);
    }

    /**
     * The container is stored before getBuilder runs, because the builder reads the container's
     * context.
     */
    public void addNativeAdvanceView(@NonNull ViewGroup viewGroup) {
        mViewGroup = viewGroup;
        mAdLoader = getBuilder()
                .forNativeAd(ad -> {
                    // An ad that arrives after the activity is gone, or the one it replaces, is
                    // destroyed.
                    if (mActivity.isDestroyed()) {
                        ad.destroy();
                        return;
                    }
                    if (mNativeAd != null) {
                        mNativeAd.destroy();
                    }
                    mNativeAd = ad;
                    // The container's context is cast to Activity for inflation, so the container
                    // must belong to an activity. The layout is inflated without a parent so that
                    // its root becomes the NativeAdView, and the cast fails if that root is
                    // another type.
                    mNativeAdView = (NativeAdView) ((Activity) mViewGroup.getContext())
                            .getLayoutInflater()
                            .inflate(R.layout.layout_admob_native_view, null);
                    populateNativeAdView(ad, mNativeAdView);
                    // The container is emptied first so that only this ad is shown in it.
                    mViewGroup.removeAllViews();
                    mViewGroup.addView(mNativeAdView);
                })
                .withAdListener(getListener())
                .withNativeAdOptions(getAdOptions()).build();
        mAdLoader.loadAd(AdMobManager.getRequest());
    }

    private AdLoader.Builder getBuilder() {
        // The loader is built on the application context, so it keeps no reference to the
        // activity.
        return new AdLoader.Builder(mViewGroup.getContext().getApplicationContext(), "YOUR_ADMOB_NATIVE_AD_UNIT_ID");
    }

    private NativeAdOptions getAdOptions() {
        // Video assets start muted.
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();
        return new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();
    }

    /**
     * Every callback only logs, so a failed load leaves the container unchanged.
     */
    private AdListener getListener() {
        return new AdListener() {

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                Log.d(TAG, "onAdClosed");
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                Log.d(TAG, "onAdFailedToLoad: " + loadAdError.getCode());
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                Log.d(TAG, "onAdOpened");
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.d(TAG, "onAdLoaded");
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
        };
    }

    private void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        // Nothing is filled when either argument is null.
        if (adView == null || nativeAd == null) return;

        TextView headlineView = adView.findViewById(R.id.headline);
        TextView bodyView = adView.findViewById(R.id.body);
        Button callToActionView = adView.findViewById(R.id.call_to_action);
        ImageView iconView = adView.findViewById(R.id.app_icon);
        TextView priceView = adView.findViewById(R.id.price);
        RatingBar ratingView = adView.findViewById(R.id.rating);
        TextView storeView = adView.findViewById(R.id.store);
        TextView advertiserView = adView.findViewById(R.id.contentad_advertiser);

        // Each asset view is registered with the NativeAdView before setNativeAd, so the SDK can
        // attribute clicks and impressions to those views.
        adView.setHeadlineView(headlineView);
        adView.setBodyView(bodyView);
        adView.setCallToActionView(callToActionView);
        adView.setIconView(iconView);
        adView.setPriceView(priceView);
        adView.setStarRatingView(ratingView);
        adView.setStoreView(storeView);
        adView.setAdvertiserView(advertiserView);

        // A missing text asset or rating is set INVISIBLE, so the layout keeps its space; a
        // missing icon is set GONE and gives up its space.
        if (nativeAd.getHeadline() == null) {
            headlineView.setVisibility(View.INVISIBLE);
        } else {
            headlineView.setVisibility(View.VISIBLE);
            headlineView.setText(nativeAd.getHeadline());
        }

        if (nativeAd.getBody() == null) {
            bodyView.setVisibility(View.INVISIBLE);
        } else {
            bodyView.setVisibility(View.VISIBLE);
            bodyView.setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            callToActionView.setVisibility(View.INVISIBLE);
        } else {
            callToActionView.setVisibility(View.VISIBLE);
            callToActionView.setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            iconView.setVisibility(View.GONE);
        } else {
            iconView.setImageDrawable(nativeAd.getIcon().getDrawable());
            iconView.setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            priceView.setVisibility(View.INVISIBLE);
        } else {
            priceView.setVisibility(View.VISIBLE);
            priceView.setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            storeView.setVisibility(View.INVISIBLE);
        } else {
            storeView.setVisibility(View.VISIBLE);
            storeView.setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            ratingView.setVisibility(View.INVISIBLE);
        } else {
            ratingView.setVisibility(View.VISIBLE);
            ratingView.setRating(nativeAd.getStarRating().floatValue());
        }

        if (nativeAd.getAdvertiser() == null) {
            advertiserView.setVisibility(View.INVISIBLE);
        } else {
            advertiserView.setVisibility(View.VISIBLE);
            advertiserView.setText(nativeAd.getAdvertiser());
        }

        // Without media content, the MediaView is registered but left empty.
        MediaView mediaView = adView.findViewById(R.id.media);
        adView.setMediaView(mediaView);
        MediaContent mediaContent = nativeAd.getMediaContent();
        if (mediaContent != null) {
            mediaView.setMediaContent(mediaContent);
            mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP);
        }

        adView.setNativeAd(nativeAd);

        // These four views end hidden whatever the ad carries, which overrides the visibility
        // chosen for them above; only the headline, body, call to action, icon and media can stay
        // visible.
        priceView.setVisibility(View.GONE);
        storeView.setVisibility(View.GONE);
        ratingView.setVisibility(View.GONE);
        advertiserView.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        Log.d(TAG, "onDestroy");
        // mViewGroup is always set when a view exists, because the view is created only inside the
        // loader callback after addNativeAdvanceView has stored the container.
        if (mNativeAdView != null) {
            mNativeAdView.destroy();
            mViewGroup.removeAllViews();
            mNativeAdView = null;
        }
        // The ad is destroyed separately from its view, and clearing both fields makes a second
        // onDestroy do nothing.
        if (mNativeAd != null) {
            mNativeAd.destroy();
            mNativeAd = null;
        }
    }


}
