/* Stand-in for the Yandex Mobile Ads SDK (not served here; ad services are not rebuilt): called members only, every load reports "no fill". */
package com.yandex.mobile.ads.nativeads;

import java.util.Map;

public class NativeAdRequestConfiguration {
    public static class Builder {
        public Builder(String adUnitId) {}

        public Builder setParameters(Map<String, String> parameters) {
            return this;
        }

        public Builder setAge(String age) {
            return this;
        }

        public NativeAdRequestConfiguration build() {
            return new NativeAdRequestConfiguration();
        }
    }
}
