/*
 * Checks the offsets GridItemDecoration gives to four children of a three-column grid laid out at
 * 300 by 300 pixels with a spacing of 12.
 */
package com.quaradex.cleogtavc.decorator;

import static org.junit.Assert.assertEquals;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaradex.cleogtavc.AppTestCase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class GridItemDecorationTest extends AppTestCase {

    @Test
    public void splitsTheSpacingBetweenColumnsAndSkipsTheFirstRowsTop() {
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new GridLayoutManager(RuntimeEnvironment.getApplication(), 3));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = new View(parent.getContext());
                // A minimum height gives each child a size, so a single layout pass creates all
                // four views.
                view.setMinimumHeight(10);
                return new RecyclerView.ViewHolder(view) { };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) { }

            @Override
            public int getItemCount() {
                return 4;
            }
        });
        // Measuring and laying out once creates the child views that getItemOffsets is then called
        // with.
        list.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 300, 300);
        GridItemDecoration decoration = new GridItemDecoration();
        decoration.setSpacing(12);
        decoration.setSpanCount(3);

        // Each row is left, right and top. The 12 spacing over 3 columns gives each cell 8 in
        // total, split as 0+8, 4+4 and 8+0 by column. Item 3 starts the second row in column 0, so
        // it gets 12 on top, and first-row items get 0.
        int[][] expected = {{0, 8, 0}, {4, 4, 0}, {8, 0, 0}, {0, 8, 12}};
        for (int i = 0; i < 4; i++) {
            Rect rect = new Rect();
            decoration.getItemOffsets(rect, list.getChildAt(i), list, null);
            assertEquals(expected[i][0], rect.left);
            assertEquals(expected[i][1], rect.right);
            assertEquals(expected[i][2], rect.top);
        }
    }
}
