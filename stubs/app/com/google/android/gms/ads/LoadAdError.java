/* Stand-in for the Google Mobile Ads SDK (not served here; ad services are not rebuilt): called members only, every load reports "no fill". */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
