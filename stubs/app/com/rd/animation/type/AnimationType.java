/* Stand-in for PageIndicatorView's animation types (the library is not served here): called members only. */
package com.rd.animation.type;

public enum AnimationType {
    NONE, SCALE
}
