/* Stand-in for the Yandex Mobile Ads SDK (not served here; ad services are not rebuilt): called members only, every load reports "no fill". */
package com.yandex.mobile.ads.nativeads;

public class NativeAdException extends Exception {
    public NativeAdException(String message) {
        super(message);
    }
}
