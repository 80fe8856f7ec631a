/*
 * A rating bar that also implements the ads SDK's native Rating interface, so the native ad binder
 * can write an ad's star rating into it.
 */
package com.quaradex.cleogtavc.monetization.ads.yandex;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRatingBar;

import com.yandex.mobile.ads.nativeads.Rating;

public class MyRatingView extends AppCompatRatingBar implements Rating {

    public MyRatingView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    public MyRatingView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public MyRatingView(Context context) {
        super(context);
    }


    /**
     * One override serves both RatingBar and Rating and passes the value straight to
     * AppCompatRatingBar.
     */
    @Override
    public void setRating(float rating) {
        super.setRating(rating);
    }

    @Override
    public float getRating() {
        return super.getRating();
    }
}
