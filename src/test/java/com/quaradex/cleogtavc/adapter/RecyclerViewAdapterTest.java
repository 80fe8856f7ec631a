/*
 * Checks the paging of RecyclerViewAdapter: with more-on-scroll enabled it shows one item at
 * first, and each loadMoreItems call adds four more until all ten items are shown.
 */
package com.quaradex.cleogtavc.adapter;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.quaradex.cleogtavc.AppTestCase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

public class RecyclerViewAdapterTest extends AppTestCase {

    @Test
    public void loadMoreGrowsByFourUntilTheWholeList() {
        List<Integer> items = Arrays.asList(0, 1, 2, 3, 4, 5, 6, 7, 8, 9);
        RecyclerViewAdapter adapter = new RecyclerViewAdapter();
        // The adapter is given a real RecyclerView before the scroll listener is enabled.
        adapter.setRecyclerView(new RecyclerView(RuntimeEnvironment.getApplication()));
        adapter.setItemDataList(items);
        adapter.enableOnMoreScrollListener();
        assertEquals(1, adapter.getItemCount());

        // The counts go 1, 5, 9 and then 10, because only one item is left after nine, so the last
        // step adds one, not four.
        adapter.loadMoreItems(items);
        assertEquals(5, adapter.getItemCount());
        adapter.loadMoreItems(items);
        assertEquals(9, adapter.getItemCount());
        adapter.loadMoreItems(items);
        assertEquals(10, adapter.getItemCount());
    }
}
