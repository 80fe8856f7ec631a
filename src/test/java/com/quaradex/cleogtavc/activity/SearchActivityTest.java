/*
 * Checks SearchActivity for one content type. TYPE_KEY in the starting intent selects the
 * dff_vehicle list, and a query typed into the toolbar's SearchView narrows it. An AdView must sit
 * first in banner_layout.
 */
package com.quaradex.cleogtavc.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.quaradex.cleogtavc.AppTestCase;
import com.quaradex.cleogtavc.R;
import com.quaradex.cleogtavc.factory.DataFactory;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class SearchActivityTest extends AppTestCase {

    @Test
    public void showsTheTypesListGrowingOnScrollAndFilteredByTheQuery() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)
                .putExtra(DataFactory.TYPE_KEY, "dff_vehicle");
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The first item shows, then the list grows on scrolling (a layout counts as one).
        waitFor(() -> list.getAdapter().getItemCount() == 5 && list.getChildCount() == 5);

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        ((SearchView) toolbar.getMenu().findItem(R.id.search).getActionView()).setQuery("CAR", false);
        // The query is set with submit false and still filters: of the five entries, only Muscle
        // Car contains car when case is ignored, and the list shrinks to that one row.
        waitFor(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        assertEquals("Muscle Car", ((TextView) list.getChildAt(0).findViewById(R.id.textView)).getText());

        ViewGroup banner = activity.findViewById(R.id.banner_layout);
        // The ad view is expected as the first child of the banner container.
        assertTrue(banner.getChildAt(0) instanceof AdView);
    }
}
