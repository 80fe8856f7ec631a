/*
 * Static entry points for initialization, the interstitial, native ads, banners and the shared
 * request builder. Each native or banner call creates a new object tied to the given activity. The
 * interstitial goes through its single shared instance.
 */
package com.quaradex.cleogtavc.monetization.ads.yandex;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.InitializationListener;
import com.yandex.mobile.ads.common.MobileAds;

public class YandexManager {
    private static final String TAG = YandexManager.class.getSimpleName();

    public static void initialize(Context context) {
        // Completion is only logged; the show methods here do not wait for initialization to
        // finish.
        MobileAds.initialize(context, new InitializationListener() {
            @Override
            public void onInitializationCompleted() {
                Log.d(TAG, "Yandex InitializationCompleted");
            }
        });
    }

    public static void showInterstitial(Activity activity) {
        YandexInterstitial.getInstance().show(activity);
    }

    public static void showNative(Activity activity, ViewGroup viewGroup) {
        new YandexNative(activity).addNativeAdvanceView(viewGroup);
    }

    public static void showBanner(Activity activity, ViewGroup viewGroup) {
        new YandexBanner(activity).show(viewGroup);
    }

    /**
     * Gives callers a way to hear banner load results.
     */
    public static void showBanner(Activity activity, ViewGroup viewGroup, YandexBanner.BannerListener bannerListener) {
        YandexBanner yandexBanner = new YandexBanner(activity);
        // The listener is set after show, so the onLoad that load fires synchronously during
        // show never reaches it.
        yandexBanner.show(viewGroup);
        yandexBanner.setBannerListener(bannerListener);
    }

    public static void showRewardVideo(Activity activity) {
    }

    public static void showSlider(Activity activity, ViewGroup viewGroup) {
    }

    /**
     * Every request is built fresh with the stored user age, which defaults to "18". A later
     * setUserAgeForYandex call therefore affects every request built after it.
     */
    public static AdRequest getRequest() {
        AdRequest.Builder builder = new AdRequest.Builder();

        Log.d(TAG, "builder.setAge "+ UserAgeManager.getUserAgeForYandex());
        builder.setAge(UserAgeManager.getUserAgeForYandex());

        return builder.build();
    }
}
