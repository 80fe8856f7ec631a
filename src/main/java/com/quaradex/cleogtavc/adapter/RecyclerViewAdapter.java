/*
 * Binds either CategoryData or ContentData items into a RecyclerView, choosing the holder from a
 * single layout resource id set with setViewType; that id also serves as the view type for every
 * row. It keeps two lists: itemDataListFull holds everything passed to setItemDataList, and
 * itemDataList holds what is currently shown. When enableOnMoreScrollListener is on, the shown
 * list is cut to the first item, and a scroll listener grows it from the full list four items at a
 * time whenever the last visible row comes within four rows of the end. setRecyclerView must run
 * before setLayoutManager, enableOnMoreScrollListener and notifyData.
 */
package com.quaradex.cleogtavc.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaradex.cleogtavc.R;
import com.quaradex.cleogtavc.data.CategoryData;
import com.quaradex.cleogtavc.data.ContentData;
import com.quaradex.cleogtavc.holder.CategoryHolder;
import com.quaradex.cleogtavc.holder.ContentHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG = "RecyclerViewAdapter";
    /**
     * Layout ids are used as view type values, so onCreateViewHolder can inflate the type
     * directly.
     */
    public static final int ITEM_CATEGORY_GRID_VIEW = R.layout.layout_item_category_grid;
    public static final int ITEM_CONTENT_GRID_VIEW = R.layout.layout_item_content_grid;
    private int mViewType;
    private List<?> itemDataList, itemDataListFull;

    private RecyclerView mRecyclerView;
    private RecyclerView.LayoutManager mLayoutManager;

    /**
     * loading blocks a new load while one is running; threshold becomes true once the whole full
     * list is shown, and it stops further loads.
     */
    private boolean loading, threshold;

    private int lastVisibleItem, totalItemCount;
    private static final int COUNT_LOAD_ITEM = 4;
    private static final int VISIBLE_THRESHOLD_ITEM = 4;
    private RecyclerView.OnScrollListener mOnScrollListener;


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is a layout resource id, because getItemViewType returns mViewType.
        View v = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        // The holder class follows mViewType; any other value yields null.
        return switch (mViewType) {
            case ITEM_CATEGORY_GRID_VIEW -> new CategoryHolder(v);
            case ITEM_CONTENT_GRID_VIEW -> new ContentHolder(v);
            default -> null;
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (mViewType) {
            // The cast must match the list's element type: the category layout needs CategoryData
            // and the content layout needs ContentData.
            case RecyclerViewAdapter.ITEM_CATEGORY_GRID_VIEW -> ((CategoryHolder) holder).bind((CategoryData) itemDataList.get(position));
            case RecyclerViewAdapter.ITEM_CONTENT_GRID_VIEW -> ((ContentHolder) holder).bind((ContentData) itemDataList.get(position));
        }

    }

    @Override
    public int getItemCount() {
        return itemDataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position shares one type, so all rows use the same layout and holder class.
        return mViewType;
    }

    public void setViewType(int viewType) {
        mViewType = viewType;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
    }


    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mLayoutManager = layoutManager;
        mRecyclerView.setLayoutManager(mLayoutManager);
    }

    public void setItemDataList(List<?> itemDataList) {
        Log.d(TAG, "setItemDataList");
        // Both lists are fresh copies, so later changes to the caller's list do not reach the
        // adapter, and the shown list can shrink without touching the full one.
        this.itemDataList = new ArrayList<>(itemDataList);
        this.itemDataListFull = new ArrayList<>(itemDataList);
    }

    private void setItemDataSubList(List<?> itemDataList) {
        this.itemDataList = new ArrayList<>(itemDataList);
    }


    public void enableOnMoreScrollListener() {
        Log.d(TAG, "enableOnMoreScrollListener");
        // Show only the first item; the rest is loaded in steps while scrolling
        if (itemDataListFull != null && itemDataListFull.size() != 0 && itemDataListFull.get(0) != null)
            itemDataList = Collections.singletonList(itemDataListFull.get(0));
        // Clearing both flags lets loading start again from the single item, even after an earlier
        // run reached the end.
        loading = false;
        threshold = false;
        // The listener is created and added only once; later calls only reset the shown list and
        // the flags.
        if (mOnScrollListener == null) {
            mOnScrollListener = getOnScrollListener();
            mRecyclerView.addOnScrollListener(mOnScrollListener);
        }

    }

    public RecyclerView.OnScrollListener getOnScrollListener() {
        return new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Log.d(TAG, "onScrolled");
                // GridLayoutManager extends LinearLayoutManager, so grids are matched first; any
                // other manager leaves the previous counts unchanged.
                if (mLayoutManager instanceof GridLayoutManager) {
                    GridLayoutManager gridLayoutManager = (GridLayoutManager) mLayoutManager;
                    totalItemCount = gridLayoutManager.getItemCount();
                    lastVisibleItem = gridLayoutManager.findLastVisibleItemPosition();
                    Log.d(TAG, "onScrolled: mLayoutManager instanceof GridLayoutManager");
                } else if (mLayoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mLayoutManager;
                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    Log.d(TAG, "onScrolled: mLayoutManager instanceof LinearLayoutManager");
                }
                Log.d(TAG, "onScrolled: loading " + loading);
                Log.d(TAG, "onScrolled: threshold " + threshold);
                Log.d(TAG, "onScrolled: totalItemCount " + totalItemCount);
                Log.d(TAG, "onScrolled: lastVisibleItem + VISIBLE_THRESHOLD_ITEM " + lastVisibleItem + " + " + VISIBLE_THRESHOLD_ITEM);

                // Loads when the end is within four rows: with 5 items shown and last visible
                // position 1, the test 5 <= 1 + 4 triggers a load.
                if (!loading && !threshold && (totalItemCount <= (lastVisibleItem + VISIBLE_THRESHOLD_ITEM))) {
                    loadMoreItems(itemDataListFull);
                }
            }
        };
    }

    public void loadMoreItems(List<?> list) {
        Log.d(TAG, "loadMoreItems");
        loading = true;
        // The size shown now is the starting point for the next slice.
        int currentSize = getItemCount();
        Log.d(TAG, "loadMoreItems: list.size() " + list.size());
        Log.d(TAG, "loadMoreItems: currentSize " + currentSize);
        // With 10 items in the full list, the 1 shown item becomes 5, then 9; at 9 the test 10 >
        // 13 fails, so all 10 are shown and threshold stops further loads.
        if (list.size() > (currentSize + COUNT_LOAD_ITEM)) {
            int newSize = currentSize + COUNT_LOAD_ITEM;
            Log.d(TAG, "loadMoreItems: newSize " + newSize);
            // The slice always starts at 0, so the shown list is rebuilt as a copy of a longer
            // prefix instead of having items appended.
            setItemDataSubList(list.subList(0, newSize));
        } else {
            Log.d(TAG, "loadMoreItems: all list");
            threshold = true;
            setItemDataSubList(list);
        }
        loading = false;
        notifyData();

    }


    public void notifyData() {
        Log.d(TAG, "notifyData");
        // Posting moves the notification out of the scroll callback, where RecyclerView does not
        // allow adapter change notifications.
        mRecyclerView.post(this::notifyDataSetChanged);
    }

}
