/*
 * Holds a colour constant for shared use: white, from android.graphics.Color.
 */
package com.quaradex.cleogtavc.utils;

import android.graphics.Color;

public class ColorList {
    public static final int WHITE = Color.WHITE;
}
