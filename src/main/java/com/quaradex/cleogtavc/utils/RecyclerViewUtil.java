/*
 * Builds RecyclerView layout managers and a grid spacing decoration, all using the application
 * context from App.
 */
package com.quaradex.cleogtavc.utils;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.quaradex.cleogtavc.App;
import com.quaradex.cleogtavc.R;
import com.quaradex.cleogtavc.decorator.GridItemDecoration;

public class RecyclerViewUtil {

    public static GridItemDecoration getDecorator(int spanCount) {
        // Resolves the middle_spacing dimension to whole pixels, so spacing follows the device
        // density.
        int spacing = App.getContext().getResources().getDimensionPixelOffset(R.dimen.middle_spacing);
        GridItemDecoration gridItemDecoration = new GridItemDecoration();
        gridItemDecoration.setSpacing(spacing);
        // The same spanCount is meant for the grid manager from getGridLayoutManager, since both
        // take it separately.
        gridItemDecoration.setSpanCount(spanCount);

        return gridItemDecoration;
    }

    public static GridLayoutManager getGridLayoutManager(int spanCount) {

        return new GridLayoutManager(App.getContext(), spanCount);
    }

    public static LinearLayoutManager getLinearLayoutManager() {

        return new LinearLayoutManager(App.getContext());
    }
}
