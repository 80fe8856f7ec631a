/*
 * Loads the bundled font from assets on first call and caches it in a static field, so later calls
 * reuse that Typeface.
 */
package com.quaradex.cleogtavc.utils;

import android.graphics.Typeface;

import com.quaradex.cleogtavc.App;

public class FontUtil {
    public static Typeface defaultfont = null;

    public static Typeface getDefaultFont() {
        if (defaultfont == null) {
            defaultfont = Typeface.createFromAsset(App.getContext().getAssets(), "font/aldrichregularru.ttf");
        }
        return defaultfont;
    }
}
