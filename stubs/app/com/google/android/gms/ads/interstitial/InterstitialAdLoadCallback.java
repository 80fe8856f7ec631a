/* Stand-in for the Google Mobile Ads SDK (not served here; ad services are not rebuilt): called members only, every load reports "no fill". */
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class InterstitialAdLoadCallback extends AdLoadCallback<InterstitialAd> {
}
