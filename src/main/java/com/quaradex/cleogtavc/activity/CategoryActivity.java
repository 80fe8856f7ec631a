/*
 * Shows one category's content items in a two-column grid, with a search field in the toolbar and
 * a banner below. onCreate reads the type, title and file link from the launching Intent and
 * titles the toolbar. It then gives the adapter an empty list and observes the view model's
 * LiveData for that file link. Each emission reaches onUpdateItemContent, which swaps the list
 * into the adapter and hides the progress bar. Text typed into the SearchView goes to the same
 * view model's search, so filtered results return through that same observer.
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
import com.quaradex.cleogtavc.architecture.ContentDataListViewModel;
import com.quaradex.cleogtavc.data.ContentData;
import com.quaradex.cleogtavc.factory.DataFactory;
import com.quaradex.cleogtavc.monetization.ads.AdMobManager;
import com.quaradex.cleogtavc.monetization.ads.yandex.YandexManager;
import com.quaradex.cleogtavc.utils.RecyclerViewUtil;
import com.quaradex.cleogtavc.utils.ToolbarUtil;

import java.util.ArrayList;
import java.util.List;

public class CategoryActivity extends AppCompatActivity implements SearchView.OnQueryTextListener {
    public static String TAG = "CategoryActivity";

    /**
     * Column count shared by the item decoration and the grid layout manager, so the spacing
     * matches the number of columns.
     */
    private static int SPAN_COUNT = 2;

    private RecyclerViewAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private ContentLoadingProgressBar mProgressBar;

    private SearchView searchView;
    private ContentDataListViewModel mViewModel;
    private String mType;
    private String mTitleText;
    private String mFileLink;
    private ViewGroup mBannerLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");
        setContentView(R.layout.activity_category);

        Intent intent = getIntent();
        // A missing extra yields null; mFileLink is handed to the view model as it is.
        mType = intent.getStringExtra(DataFactory.TYPE_KEY);
        mTitleText = intent.getStringExtra(DataFactory.TITLE_TEXT_KEY);
        mFileLink = intent.getStringExtra(DataFactory.FILE_LINK_KEY);

        ToolbarUtil.setToolbar(this, mTitleText, true);

        mProgressBar = findViewById(R.id.progressBar);
        // Stays visible until the first LiveData emission reaches onUpdateItemContent.
        mProgressBar.setVisibility(View.VISIBLE);

        mAdapter = new RecyclerViewAdapter();
        mRecyclerView = findViewById(R.id.recyclerView);

        mRecyclerView.addItemDecoration(RecyclerViewUtil.getDecorator(SPAN_COUNT));

        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setViewType(R.layout.layout_item_content_grid);
        // The adapter starts with an empty list so it holds data before the first emission
        // arrives.
        List<ContentData> items = new ArrayList<>();
        mAdapter.setItemDataList(items);
        // The layout manager is passed through the adapter, after the adapter has been given the
        // RecyclerView, rather than being set on the RecyclerView directly.
        mAdapter.setRecyclerView(mRecyclerView);
        mAdapter.setLayoutManager(RecyclerViewUtil.getGridLayoutManager(SPAN_COUNT));

        // The same instance serves both the list observed below and the search() calls from
        // onQueryTextChange.
        mViewModel = ContentDataListViewModel.get(this);

        // Observing with this activity as lifecycle owner ties the subscription to its lifecycle,
        // so updates stop once the activity is destroyed.
        mViewModel.getContentItemLiveData(mFileLink)
                .observe(this, this::onUpdateItemContent);

        mBannerLayout = findViewById(R.id.banner_layout);

        // App.getLocaleru() picks the banner provider: true uses YandexManager, otherwise
        // AdMobManager. The same check appears in the other activities.
        if (App.getLocaleru()) {
            YandexManager.showBanner(this, mBannerLayout);
        } else {
            AdMobManager.showBanner(this, mBannerLayout);
        }
    }

    /**
     * Runs for each LiveData emission. A null or empty list is replaced with a new empty list, so
     * the adapter never receives null. In both cases the adapter is refreshed and the progress bar
     * hidden, even when there are no results.
     */
    private void onUpdateItemContent(List<ContentData> itemContents) {
        Log.d(TAG, "onUpdateItemContent");

        if (itemContents != null && itemContents.size() != 0) {
            Log.d(TAG, "onUpdateItemContent() list.size() " + itemContents.size());
            mAdapter.setItemDataList(itemContents);
        } else {
            List<ContentData> items = new ArrayList<>();
            mAdapter.setItemDataList(items);
        }

        mAdapter.notifyData();
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        Log.d(TAG, "onCreateOptionsMenu");

        getMenuInflater().inflate(R.menu.toolbar_searh_nav_menu, menu);

        SearchManager manager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);

        MenuItem item = menu.findItem(R.id.search);
        searchView = (SearchView) item.getActionView();

        searchView.setSaveEnabled(true);
        searchView.setFocusable(false);
        searchView.setFocusableInTouchMode(false);

        // getSystemService can return null; in that case null searchable info is passed on instead
        // of calling through a null manager.
        SearchableInfo searchableInfo = (manager != null) ? manager.getSearchableInfo(getComponentName()) : null;
        searchView.setSearchableInfo(searchableInfo);
        searchView.setOnQueryTextListener(this);

        menu.findItem(R.id.search).expandActionView();

        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        Log.d(TAG, "onQueryTextSubmit");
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
