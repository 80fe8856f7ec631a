/* Stand-in for the Yandex Mobile Ads SDK (not served here; ad services are not rebuilt): called members only, every load reports "no fill". */
package com.yandex.mobile.ads.nativeads;

import com.yandex.mobile.ads.common.ImpressionData;

public interface ClosableNativeAdEventListener {
    void closeNativeAd();

    void onAdClicked();

    void onLeftApplication();

    void onReturnedToApplication();

    void onImpression(ImpressionData impressionData);
}
