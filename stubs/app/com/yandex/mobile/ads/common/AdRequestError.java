/* Stand-in for the Yandex Mobile Ads SDK (not served here; ad services are not rebuilt): called members only, every load reports "no fill". */
package com.yandex.mobile.ads.common;

public class AdRequestError {
    public static final int NO_FILL = 4;

    public int getCode() {
        return NO_FILL;
    }

    public String getDescription() {
        return "Ad request completed successfully, but there are no ads available.";
    }

    @Override
    public String toString() {
        return "AdRequestError (code: " + getCode() + ", description: " + getDescription() + ")";
    }
}
