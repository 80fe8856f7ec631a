/*
 * Loads one native ad into a given container and binds it to a layout inflated from
 * layout_yandex_native_view. addNativeAdvanceView inflates the view and empties the container
 * first, then requests an ad. On success, the load listener attaches a close listener and binds
 * the ad, and only then is the view added to the container. Closing the ad or destroying the
 * activity removes the view. The object observes the activity's lifecycle from construction, so
 * the activity must implement LifecycleOwner or the cast fails.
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

import com.quaradex.cleogtavc.R;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.nativeads.ClosableNativeAdEventListener;
import com.yandex.mobile.ads.nativeads.NativeAd;
import com.yandex.mobile.ads.nativeads.NativeAdException;
import com.yandex.mobile.ads.nativeads.NativeAdLoadListener;
import com.yandex.mobile.ads.nativeads.NativeAdLoader;
import com.yandex.mobile.ads.nativeads.NativeAdRequestConfiguration;
import com.yandex.mobile.ads.nativeads.NativeAdView;
import com.yandex.mobile.ads.nativeads.NativeAdViewBinder;

import java.util.HashMap;
import java.util.Map;

public class YandexNative implements DefaultLifecycleObserver {
    private Activity mActivity;
    private static YandexNative instance;
    public static final String TAG = YandexNative.class.getSimpleName();
    /**
     * Inflated before the load starts and set to null on close or destroy. After that, a late load
     * result binds nothing because the binder checks for null.
     */
    private NativeAdView mNativeAdView;
    private NativeAdLoader mAdLoader;
    private ViewGroup mViewGroup;

    public YandexNative(Activity activity) {
        mActivity = activity;
        ((LifecycleOwner)mActivity).getLifecycle().addObserver(this);
    }

    public void addNativeAdvanceView(ViewGroup viewGroup) {
        mViewGroup = viewGroup;
        mAdLoader = getBuilder();
        // The container's context is cast to Activity to reach its inflater, so the container must
        // live in an activity context. The view is inflated with no parent so it can be added
        // later with addView.
        mNativeAdView = (NativeAdView) ((Activity) mViewGroup.getContext())
                .getLayoutInflater().inflate(R.layout.layout_yandex_native_view, null);
        // The container stays empty until an ad is bound. If the load fails, it stays empty.
        mViewGroup.removeAllViews();
        mAdLoader.setNativeAdLoadListener(getListener());
        // The load is asynchronous; binding happens in the listener set just above.
        mAdLoader.loadAd(getAdOptions());
    }

    private NativeAdLoader getBuilder() {
        // The loader is built from the application context rather than from the activity.
        return new NativeAdLoader(mViewGroup.getContext().getApplicationContext());
    }

    private NativeAdRequestConfiguration getAdOptions() {
        // The double-brace form creates an anonymous HashMap subclass holding one parameter that
        // chooses the feedback image.
        Map<String, String> nativeParameters = new HashMap<String, String>() {{
            put("feedback_image", "feedback_dark_dots");
        }};

        // The ad unit id and the stored user age (default "18") go into the request configuration,
        // not into a shared AdRequest.
        return new NativeAdRequestConfiguration.Builder("R-M-0000000-2")
                .setParameters(nativeParameters)
                .setAge(UserAgeManager.getUserAgeForYandex())
                .build();
    }

    private NativeAdLoadListener getListener() {
        return new NativeAdLoadListener() {
            @Override
            public void onAdLoaded(@NonNull NativeAd nativeAd) {
                Log.d(TAG, "NativeAdLoadListener onAdLoaded");
                // The close listener is attached before binding, so closing works as soon as the
                // ad is visible.
                nativeAd.setNativeAdEventListener(closableNativeAdEventListener());
                nativeAdViewBinder(nativeAd, mNativeAdView);
            }

            @Override
            public void onAdFailedToLoad(@NonNull AdRequestError adRequestError) {}
        };
    }

    private ClosableNativeAdEventListener closableNativeAdEventListener() {
        return new ClosableNativeAdEventListener (){
            @Override
            public void closeNativeAd() {
                Log.d(TAG, "closableNativeAdEventListener closeNativeAd");
                // The view is hidden, the reference is dropped and the container is emptied.
                // onDestroy then finds nothing left to remove.
                mNativeAdView.setVisibility(View.GONE);
                mNativeAdView = null;
                mViewGroup.removeAllViews();
            }

            @Override
            public void onAdClicked() {
                Log.d(TAG, "closableNativeAdEventListener onAdClicked");
            }

            @Override
            public void onLeftApplication() {
                Log.d(TAG, "closableNativeAdEventListener onLeftApplication");
            }

            @Override
            public void onReturnedToApplication() {
                Log.d(TAG, "closableNativeAdEventListener onReturnedToApplication");
            }

            @Override
            public void onImpression(@Nullable ImpressionData impressionData) {
                Log.d(TAG, "closableNativeAdEventListener onImpression "+impressionData);
            }
        };
    }

    /**
     * If either the view or the ad is null, nothing is bound or attached.
     */
    private void nativeAdViewBinder(NativeAd nativeAd, NativeAdView nativeAdView) {
        if (nativeAdView != null && nativeAd != null) {
            // Each found view must be of the type its setter takes. The rating element must be
            // MyRatingView so that it implements Rating.
            NativeAdViewBinder viewBinder = new NativeAdViewBinder.Builder(nativeAdView)
                    .setBodyView(nativeAdView.findViewById(R.id.yandexbody))
                    .setCallToActionView(nativeAdView.findViewById(R.id.yandexcallToAction))
                    .setDomainView(nativeAdView.findViewById(R.id.yandexdomain))
                    .setFaviconView(nativeAdView.findViewById(R.id.yandexfavicon))
                    .setFeedbackView(nativeAdView.findViewById(R.id.yandexfeedback))
                    .setIconView(nativeAdView.findViewById(R.id.yandexicon))
                    .setMediaView(nativeAdView.findViewById(R.id.yandexmedia))
                    .setPriceView(nativeAdView.findViewById(R.id.yandexprice))
                    .setRatingView((MyRatingView) nativeAdView.findViewById(R.id.yandexrating))
                    .setSponsoredView(nativeAdView.findViewById(R.id.yandexsponsored))
                    .setTitleView(nativeAdView.findViewById(R.id.yandextitle))
                    .setWarningView(nativeAdView.findViewById(R.id.yandexwarning))
                    .build();
            try {
                // If binding throws NativeAdException, the view is neither made visible nor added,
                // so the container stays empty. Only the exception message is logged.
                nativeAd.bindNativeAd(viewBinder);
                nativeAdView.setVisibility(View.VISIBLE);
                // The view is added only after a successful bind, into the container that
                // addNativeAdvanceView emptied.
                mViewGroup.addView(nativeAdView);
            } catch (NativeAdException e) {
                Log.d(TAG, e.getMessage());
            }
        }
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        Log.d(TAG, "onDestroy");
        // This acts only while a view is still held. A view that was already closed has already
        // been removed.
        if (mNativeAdView != null) {
            mViewGroup.removeAllViews();
            mNativeAdView = null;
        }
    }
}
