/*
 * Builds a two-state colour list from one colour and applies it to a button's background tint or
 * text colour.
 */
package com.quaradex.cleogtavc.utils;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.widget.Button;

/**
 * Colours a button for its states: pressed draws a darker shade of the given colour.
 */
public class ButtonColorUtil {

    private static final float PRESSED_SHADE = 0.8f;

    public static void setBackgroundButton(Button button, int color) {
        button.setBackgroundTintList(getColorStateList(color));
    }

    public static void setTextColorButton(Button button, int color) {
        button.setTextColor(getColorStateList(color));
    }

    private static ColorStateList getColorStateList(int color) {
        // Each RGB channel is scaled by 0.8 and truncated, and alpha is kept: 255,100,200,50
        // becomes 255,80,160,40.
        int pressed = Color.argb(Color.alpha(color),
                (int) (Color.red(color) * PRESSED_SHADE),
                (int) (Color.green(color) * PRESSED_SHADE),
                (int) (Color.blue(color) * PRESSED_SHADE));
        return new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_pressed}, new int[]{}},
                new int[]{pressed, color});
    }
}
