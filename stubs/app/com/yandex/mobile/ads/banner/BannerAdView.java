/* Stand-in for the Yandex Mobile Ads SDK (not served here; ad services are not rebuilt): called members only, every load reports "no fill". */
package com.yandex.mobile.ads.banner;

import android.content.Context;
import android.widget.FrameLayout;

import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.MobileAds;

/** An empty banner view: loading reports no fill to its listener. */
public class BannerAdView extends FrameLayout {
    private BannerAdEventListener listener;

    public BannerAdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {}

    public void setAdUnitId(String adUnitId) {}

    public void setBannerAdEventListener(BannerAdEventListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        MobileAds.post(() -> {
            if (listener != null) listener.onAdFailedToLoad(new AdRequestError());
        });
    }

    public void destroy() {}
}
