/* Stand-in for the Google Mobile Ads SDK (not served here; ad services are not rebuilt): called members only, every load reports "no fill". */
package com.google.ads.mediation.admob;

/** Key under which AdMob's own network extras (such as "rdp") travel in an AdRequest. */
public class AdMobAdapter {
}
