/*
 * Stand-in for PageIndicatorView (the library is not served here): a small real widget that draws
 * one dot per page of its ViewPager and marks the current one. Called members only.
 */
package com.rd;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.rd.animation.type.AnimationType;

public class PageIndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            requestLayout();
            invalidate();
        }
    };
    private ViewPager viewPager;
    private float radius;
    private AnimationType animationType = AnimationType.NONE;

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 4 * getResources().getDisplayMetrics().density;
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
            }
        });
        pager.addOnAdapterChangeListener((p, oldAdapter, newAdapter) -> {
            if (newAdapter != null) newAdapter.registerDataSetObserver(observer);
            observer.onChanged();
        });
        if (pager.getAdapter() != null) pager.getAdapter().registerDataSetObserver(observer);
        observer.onChanged();
    }

    public void setRadius(float radius) {
        this.radius = radius;
        observer.onChanged();
    }

    public void setAnimationType(AnimationType type) {
        animationType = type;
        invalidate();
    }

    private int count() {
        return viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = count();
        int width = (int) (count == 0 ? 0 : radius * 2 * (2 * count - 1) + 2 * radius);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize((int) (radius * 4), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int selected = viewPager == null ? -1 : viewPager.getCurrentItem();
        float y = getHeight() / 2f;
        for (int i = 0; i < count(); i++) {
            boolean current = i == selected;
            paint.setColor(current ? Color.WHITE : Color.argb(128, 255, 255, 255));
            // SCALE here only draws the current dot at 1.5 times the radius, at once, while the
            // library animates the change from one dot to the next.
            float r = current && animationType == AnimationType.SCALE ? radius * 1.5f : radius;
            canvas.drawCircle(radius * 2 + i * radius * 4, y, r, paint);
        }
    }
}
