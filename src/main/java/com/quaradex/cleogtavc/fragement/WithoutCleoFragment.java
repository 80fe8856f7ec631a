/*
 * Shows the "without cleo" list in the shared category layout, loading category and promo JSON
 * assets through two providers. The category result becomes a two-column grid, and the progress
 * bar is hidden once the grid's adapter is set. The promo result is shuffled and cut to three
 * entries for a paging banner with an indicator. The callbacks reach views stored by onCreateView,
 * which registers them, so they depend on it having run.
 */
package com.quaradex.cleogtavc.fragement;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.quaradex.cleogtavc.App;
import com.quaradex.cleogtavc.R;
import com.quaradex.cleogtavc.adapter.ContentDataViewPagerAdapter;
import com.quaradex.cleogtavc.adapter.RecyclerViewAdapter;
import com.quaradex.cleogtavc.data.CategoryData;
import com.quaradex.cleogtavc.data.ContentData;
import com.quaradex.cleogtavc.decorator.GridItemDecoration;
import com.quaradex.cleogtavc.provider.CategoryDataProvider;
import com.quaradex.cleogtavc.provider.ContentDataProvider;
import com.quaradex.cleogtavc.utils.HandlerUtil;
import com.quaradex.cleogtavc.utils.TranslateUtil;
import com.rd.PageIndicatorView;
import com.rd.animation.type.AnimationType;

import java.util.Collections;
import java.util.List;

/**
 * Category fragment.
 */
public class WithoutCleoFragment extends BaseFragment {

    public static final String TAG = "WithoutCleoFragment";

    private ContentLoadingProgressBar mProgressBar;
    private ContentDataViewPagerAdapter mPromoAdapter;
    private PageIndicatorView mPageIndicatorView;
    private ViewPager mPromoViewPager;
    /**
     * One value drives both the GridLayoutManager's span count and the decoration's span count,
     * keeping spacing aligned with the columns.
     */
    private int SPAN_COUNT = 2;
    /**
     * The inflated root, kept so the category callback can look up the recycler view.
     */
    private View mView;

    /**
     * Get category fragment instance.
     *
     * @return Fragment instance
     */
    public static WithoutCleoFragment getInstance() {
        WithoutCleoFragment fragment = new WithoutCleoFragment();
        // The application context supplies the title string, since the new fragment has no host
        // yet.
        fragment.setFragmentTitle(
            App.getContext().getString(R.string.without_cleo)
        );
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView: ");
        // Not attached to the container here, because the fragment manager adds the returned view
        // itself.
        mView = inflater.inflate(R.layout.fragment_category, container, false);
        mProgressBar = mView.findViewById(R.id.progressBar);
        // Shown during loading. Only onUpdateCategory sets it back to GONE.
        mProgressBar.setVisibility(View.VISIBLE);
        mPromoAdapter = new ContentDataViewPagerAdapter(requireActivity());
        mPromoViewPager = mView.findViewById(R.id.viewPager);
        mPageIndicatorView = mView.findViewById(R.id.pageIndicatorView);
        // The English asset path is handed to TranslateUtil.getTranslatePath, and its result is
        // what gets loaded.
        String categoryJson = TranslateUtil.getTranslatePath(requireContext(), "json/en/main/without_cleo.json");
        String promoJson = TranslateUtil.getTranslatePath(requireContext(), "json/en/main/promo_without_cleo.json");
        CategoryDataProvider.getListCategoryDataContentFromAssets(requireContext(), categoryJson, this::onUpdateCategory);
        ContentDataProvider.getListContentDataContentFromAssets(requireContext(), promoJson, this::onUpdateItemPromo);
        return mView;
    }

    /**
     * Callback method for updating category.
     *
     * @param categoryDataList The list of category data loaded from the assets.
     */
    private void onUpdateCategory(List<CategoryData> categoryDataList) {
        // The work is posted, so attachment is rechecked when it runs. Without that check,
        // getResources() throws IllegalStateException on a detached fragment.
        HandlerUtil.post(() -> {
            if (!isAdded()) {
                return;
            }
            int spacing = getResources().getDimensionPixelOffset(R.dimen.small_spacing);
            GridItemDecoration gridItemDecoration = new GridItemDecoration();
            gridItemDecoration.setSpacing(spacing);
            gridItemDecoration.setSpanCount(SPAN_COUNT);
            // A span count of 2 lays items out in pairs. For example, four categories fill two
            // full rows.
            RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getContext(), SPAN_COUNT);
            RecyclerViewAdapter adapter = new RecyclerViewAdapter();
            adapter.setViewType(R.layout.layout_item_category_grid);
            adapter.setItemDataList(categoryDataList);

            RecyclerView categoryRecyclerView = mView.findViewById(R.id.recyclerView);
            categoryRecyclerView.setLayoutManager(layoutManager);
            categoryRecyclerView.addItemDecoration(gridItemDecoration);
            categoryRecyclerView.setAdapter(adapter);
            // Hiding happens last, after layout manager, decoration and adapter are all set on the
            // recycler view.
            mProgressBar.setVisibility(View.GONE);
        });
    }

    /**
     * Callback method for updating promo content.
     *
     * @param contentDataList The list of content data.
     */
    private void onUpdateItemPromo(List<ContentData> contentDataList) {
        Log.d(TAG, "onUpdateItemPromo()");
        // Returns early when the fragment is detached, here and again when the posted work runs,
        // since that work calls getResources(), which requires an attached host.
        if (!isAdded()) {
            return;
        }
        HandlerUtil.post(() -> {
            if (mPromoAdapter != null && isAdded()) {
                mPromoAdapter.onDestroyTimer();
                // The caller's list is reordered in place. subList(0, 3) then views its first
                // three entries, for example three random ones out of six. Fewer than three
                // entries throw IndexOutOfBoundsException.
                Collections.shuffle(contentDataList);
                mPromoAdapter.setItemDataList(contentDataList.subList(0, 3));
                mPromoAdapter.setViewPager(mPromoViewPager);
                mPromoAdapter.onSwipePager();
                // The indicator follows the same pager, bound after the adapter has been wired to
                // it.
                mPageIndicatorView.setViewPager(mPromoViewPager);
                mPageIndicatorView.setRadius(getResources().getDimension(R.dimen.page_indicator_radius));
                mPageIndicatorView.setAnimationType(AnimationType.SCALE);
            }
        });
    }
}
