/*
 * Sets item offsets for a grid list so neighbouring columns are separated by an even gap, and
 * every row after the first gets a top gap of the same size.
 */
package com.quaradex.cleogtavc.decorator;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;
    private int spanCount;

    public void setSpacing(int spacing) {
        this.spacing = spacing;
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Both setters must run before layout, and spanCount must be positive because it is a
        // divisor here.
        int column = position % spanCount;

        // Each item gives up spacing*(spanCount-1)/spanCount in total, so all columns keep equal
        // width. With spanCount 3 and spacing 30, columns 0, 1 and 2 get left/right of 0/20, 10/10
        // and 20/0.
        outRect.left = spacing * column / spanCount;
        outRect.right = spacing - (column + 1) * spacing / spanCount;

        if (position >= spanCount) {
            outRect.top = spacing;
        }
    }
}
