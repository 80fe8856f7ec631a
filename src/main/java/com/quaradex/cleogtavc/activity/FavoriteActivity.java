/*
 * Lists favorite content items in a two-column grid, or shows an empty-state text when there are
 * none. onCreate sets up the toolbar, shows the progress bar, hides the empty text and observes
 * FavoriteDataListViewModel's LiveData. Every emission reaches onUpdateItemContent, which either
 * rebuilds the grid or clears it, and then hides the progress bar.
 */
package com.quaradex.cleogtavc.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaradex.cleogtavc.R;
import com.quaradex.cleogtavc.adapter.RecyclerViewAdapter;
import com.quaradex.cleogtavc.architecture.FavoriteDataListViewModel;
import com.quaradex.cleogtavc.data.ContentData;
import com.quaradex.cleogtavc.decorator.GridItemDecoration;
import com.quaradex.cleogtavc.utils.ToolbarUtil;

import java.util.List;

public class FavoriteActivity extends AppCompatActivity {

    public static final String TAG = "FavoriteActivity";

    /**
     * Column count used by both the grid decoration and the GridLayoutManager.
     */
    private static int SPAN_COUNT = 2;

    private TextView mEmptyTextView;
    private ContentLoadingProgressBar mProgressBar;

    private FavoriteDataListViewModel mViewModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);

        ToolbarUtil.setToolbar(this, getString(R.string.favorite), true);

        mProgressBar = findViewById(R.id.progressBar);
        mProgressBar.setVisibility(View.VISIBLE);

        mEmptyTextView = findViewById(R.id.empty_text_view);
        // INVISIBLE rather than GONE, so the view keeps its layout space while hidden.
        mEmptyTextView.setVisibility(View.INVISIBLE);

        mViewModel = FavoriteDataListViewModel.get(this);

        // Observed with this activity as lifecycle owner. The first value, even an empty list, is
        // what hides the progress bar.
        mViewModel.getContentItemLiveData()
                .observe(this, this::onUpdateItemContent);
    }


    /**
     * A non-empty list hides the empty text and builds a fresh adapter and layout manager on each
     * emission; the decoration is added once. An empty or null list shows the empty text and
     * clears the RecyclerView.
     */
    private void onUpdateItemContent(List<ContentData> itemContents) {
        if (itemContents == null || itemContents.isEmpty()) {
            mEmptyTextView.setVisibility(View.VISIBLE);
            ((RecyclerView) findViewById(R.id.recyclerView)).setAdapter(null);
        } else {
            mEmptyTextView.setVisibility(View.INVISIBLE);
            // Spacing comes from the large_spacing dimension, converted to a whole number of
            // pixels.
            int dimen = getResources().getDimensionPixelOffset(R.dimen.large_spacing);
            GridItemDecoration decoration = new GridItemDecoration();
            decoration.setSpacing(dimen);
            decoration.setSpanCount(SPAN_COUNT);

            GridLayoutManager manager = new GridLayoutManager(this, SPAN_COUNT);

            RecyclerViewAdapter adapter = new RecyclerViewAdapter();
            adapter.setViewType(R.layout.layout_item_content_grid);
            adapter.setItemDataList(itemContents);

            RecyclerView recyclerView = findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(manager);
            // Item decorations add up on a RecyclerView, so without this check each emission would
            // add one more decoration and the gaps would widen every time.
            if (recyclerView.getItemDecorationCount() == 0) {
                recyclerView.addItemDecoration(decoration);
            }
            recyclerView.setAdapter(adapter);

            //debug
            for (ContentData data : itemContents) {
                Log.d(TAG, "onUpdateItemContent: " + data.getJsonObject());
            }
        }

        // Reached in both branches, so an empty favorites list also ends the loading state.
        mProgressBar.setVisibility(View.GONE);
    }

}
