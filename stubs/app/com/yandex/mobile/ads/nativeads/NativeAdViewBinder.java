/* Stand-in for the Yandex Mobile Ads SDK (not served here; ad services are not rebuilt): called members only, every load reports "no fill". */
package com.yandex.mobile.ads.nativeads;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class NativeAdViewBinder {
    /**
     * Each setter ignores its view and build gives an empty binder, whereas the SDK's binder keeps
     * the views so that bindNativeAd can fill them.
     */
    public static class Builder {
        public Builder(NativeAdView nativeAdView) {}

        public Builder setBodyView(TextView view) { return this; }

        public Builder setCallToActionView(TextView view) { return this; }

        public Builder setDomainView(TextView view) { return this; }

        public Builder setFaviconView(ImageView view) { return this; }

        public Builder setFeedbackView(ImageView view) { return this; }

        public Builder setIconView(ImageView view) { return this; }

        public Builder setMediaView(MediaView view) { return this; }

        public Builder setPriceView(TextView view) { return this; }

        public <T extends View & Rating> Builder setRatingView(T view) { return this; }

        public Builder setSponsoredView(TextView view) { return this; }

        public Builder setTitleView(TextView view) { return this; }

        public Builder setWarningView(TextView view) { return this; }

        public NativeAdViewBinder build() {
            return new NativeAdViewBinder();
        }
    }
}
