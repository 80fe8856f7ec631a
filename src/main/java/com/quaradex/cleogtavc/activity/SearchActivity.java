/*
 * Searches the content of one category, given by the TYPE_KEY extra, and shows matches in a
 * two-column grid with a banner below. The type is mapped to a file link through DataFactory, and
 * SearchDataListViewModel's LiveData for that link is observed. Each text change in the toolbar
 * SearchView goes to the view model's search, and the results return through
 * onUpdateSearchItemData. A non-empty result turns on the adapter's more-scroll listener and hides
 * the progress bar; an empty one only clears the list.
 */
package com.quaradex.cleogtavc.activity;

import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import com.quaradex.cleogtavc.App;
import com.quaradex.cleogtavc.R;
import com.quaradex.cleogtavc.adapter.RecyclerViewAdapter;
import com.quaradex.cleogtavc.architecture.SearchDataListViewModel;
import com.quaradex.cleogtavc.data.ContentData;
import com.quaradex.cleogtavc.factory.DataFactory;
import com.quaradex.cleogtavc.monetization.ads.AdMobManager;
import com.quaradex.cleogtavc.monetization.ads.yandex.YandexManager;
import com.quaradex.cleogtavc.utils.RecyclerViewUtil;
import com.quaradex.cleogtavc.utils.ToolbarUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends AppCompatActivity implements SearchView.OnQueryTextListener {
    public static final String TAG = "SearchActivity";

    private RecyclerViewAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private ContentLoadingProgressBar mProgressBar;

    private SearchView searchView;


    /**
     * Category type from the launching Intent. It is null when the extra is missing and is passed
     * unchanged to DataFactory.getFileLinkByCategoryType.
     */
    private String mType;

    private SearchDataListViewModel mViewModel;

    private ViewGroup mBannerLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");
        setContentView(R.layout.activity_search);

        ToolbarUtil.setToolbar(this, true);

        // Both calls must run before the adapter setup, which uses mRecyclerView, and before the
        // file-link lookup, which uses mType.
        getIntentData();
        findView();

        mAdapter = new RecyclerViewAdapter();
        // 2 is the column count; the decoration and the grid layout manager below must use the
        // same value.
        mRecyclerView.addItemDecoration(RecyclerViewUtil.getDecorator(2));
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setViewType(R.layout.layout_item_content_grid);
        // An empty list is installed first so the adapter holds data before any emission.
        List<ContentData> items = new ArrayList<>();
        mAdapter.setItemDataList(items);
        mAdapter.setRecyclerView(mRecyclerView);
        mAdapter.setLayoutManager(RecyclerViewUtil.getGridLayoutManager(2));

        String fileLink = DataFactory.getFileLinkByCategoryType(mType);

        mViewModel = SearchDataListViewModel.get(this);

        // Observed with this activity as lifecycle owner, so updates stop once the activity is
        // destroyed.
        mViewModel.getContentItemLiveData(fileLink)
                .observe(this, this::onUpdateSearchItemData);

        // The same App.getLocaleru() check as elsewhere picks the banner provider.
        if (App.getLocaleru()) {
            YandexManager.showBanner(this, mBannerLayout);
        } else {
            AdMobManager.showBanner(this, mBannerLayout);
        }
    }

    private void getIntentData() {
        Intent intent = getIntent();
        mType = intent.getStringExtra(DataFactory.TYPE_KEY);
    }

    private void findView() {
        mRecyclerView = findViewById(R.id.recyclerView);
        mProgressBar = findViewById(R.id.progressBar);
        mBannerLayout = findViewById(R.id.banner_layout);
    }

    /**
     * For a non-empty list, the adapter gets the data, enables its more-scroll listener and
     * refreshes, and the progress bar is hidden. For a null or empty list, the adapter gets a
     * fresh empty list and refreshes, and the progress bar's visibility is left unchanged.
     */
    private void onUpdateSearchItemData(List<ContentData> itemContents) {
        Log.d(TAG, "onUpdateSearchItemData()");

        if (itemContents != null && itemContents.size() != 0) {
            Log.d(TAG, "onUpdateSearchItemData() list.size() " + itemContents.size());
            mAdapter.setItemDataList(itemContents);
            mAdapter.enableOnMoreScrollListener();
            mAdapter.notifyData();
            mProgressBar.setVisibility(View.GONE);
        } else {
            mAdapter.setItemDataList(new ArrayList<>());
            mAdapter.notifyData();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_searh_nav_menu, menu);
        SearchManager manager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);

        MenuItem item = menu.findItem(R.id.search);
        searchView = (SearchView) item.getActionView();

        searchView.setSaveEnabled(true);

        // getSystemService can return null; in that case null searchable info is passed on instead
        // of calling through a null manager.
        SearchableInfo searchableInfo = (manager != null) ? manager.getSearchableInfo(getComponentName()) : null;
        searchView.setSearchableInfo(searchableInfo);
        searchView.setOnQueryTextListener(this);

        // The field is expanded at once, and its query is set to an empty string without
        // submitting.
        menu.findItem(R.id.search).expandActionView();
        searchView.setQuery("", false);

        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        searchView.clearFocus();
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        Log.d(TAG, "QuerySearch onQueryTextChange: " + newText);
        if (newText != null) {
            mViewModel.search(newText);
            return true;
        }
        return false;
    }
}
