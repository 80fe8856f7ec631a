/*
 * Static entry point for the app's AdMob ads. It initializes the SDK, applies child-safety
 * settings to every request, and creates or forwards to the banner, native, interstitial, rewarded
 * and app-open helpers. Its SDK-ready callback preloads the interstitial and the app-open ad.
 * getRequest() builds the AdRequest that each ad type uses, adding a CCPA flag when restricted
 * data processing is on.
 */
package com.quaradex.cleogtavc.monetization.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;

import com.quaradex.cleogtavc.monetization.consent.CCPAManager;
import com.quaradex.cleogtavc.monetization.consent.COPPAManager;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import java.util.Arrays;
import java.util.List;

public class AdMobManager {

    private static final String TAG = "AdMobManager";

    public static void initialize(Context context) {

       final List<String> testAds =
                Arrays.asList("YOUR_TEST_DEVICE_ID_1",
                        "YOUR_TEST_DEVICE_ID_2");

        // Runs asynchronously: the two preloads happen only after the SDK reports it is
        // initialized.
        MobileAds.initialize(context, initializationStatus -> {
            Log.d(TAG, "AdMob Initialized");
            AdMobInterstitial.getInstance().load();
            AdMobOpenApp.getInstance().load();
        });

        // The content rating, child-directed tag and under-age-of-consent tag come from
        // COPPAManager and apply to all later requests; the listed device ids receive test ads.
        RequestConfiguration configuration = MobileAds.getRequestConfiguration().
                toBuilder().setMaxAdContentRating(
                COPPAManager.getMaxAdContentRating()).setTestDeviceIds(testAds)
                .setTagForChildDirectedTreatment(COPPAManager.isChildDirectedTreatment())
                .setTagForUnderAgeOfConsent(COPPAManager.getTagForUnderAgeOfConsent())
                .build();
        MobileAds.setRequestConfiguration(configuration);
    }

    public static void showInterstitial(Activity activity) {
        AdMobInterstitial.getInstance().show(activity);
    }

    public static void showNative(Activity activity, ViewGroup viewGroup) {
        // Each call makes a new native helper bound to the activity's lifecycle, which fills the
        // given container.
        AdMobNative nativeExpressView = new AdMobNative(activity);
        nativeExpressView.addNativeAdvanceView(viewGroup);
    }

    public static void showBanner(Activity activity, ViewGroup viewGroup) {
        AdMobBanner banner = new AdMobBanner(activity);
        banner.show(viewGroup);
    }

    public static void showBanner(Activity activity, ViewGroup viewGroup,
                                  AdMobBanner.BannerListener listener) {
        AdMobBanner banner = new AdMobBanner(activity);
        banner.show(viewGroup);
        banner.setBannerListener(listener);
    }

    public static void showRewardVideo(Activity activity) {
        AdMobRewardVideo.getInstance().load(activity);
    }

    public static AdRequest getRequest() {
        Bundle extras = new Bundle();
        // With restricted data processing on, the extras carry rdp=1; otherwise an empty extras
        // bundle is still attached to the request.
        if (CCPAManager.isRestrictedDataProcessing()) {
            extras.putString("rdp", "1");
        }

        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);

        return builder.build();
    }



}
