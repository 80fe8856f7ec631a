/* Stand-in for the Yandex Mobile Ads SDK (not served here; ad services are not rebuilt): called members only, every load reports "no fill". */
package com.yandex.mobile.ads.banner;

import android.content.Context;

public class AdSize {
    public static final AdSize FULL_SCREEN = new AdSize(-1, -1);
    private final int width;
    private final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static AdSize stickySize(int width) {
        return new AdSize(width, 50);
    }

    public int getWidthInPixels(Context context) {
        return width < 0 ? context.getResources().getDisplayMetrics().widthPixels : width;
    }
}
