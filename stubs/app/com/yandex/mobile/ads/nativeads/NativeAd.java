/* Stand-in for the Yandex Mobile Ads SDK (not served here; ad services are not rebuilt): called members only, every load reports "no fill". */
package com.yandex.mobile.ads.nativeads;

public interface NativeAd {
    void setNativeAdEventListener(ClosableNativeAdEventListener listener);

    void bindNativeAd(NativeAdViewBinder binder) throws NativeAdException;
}
