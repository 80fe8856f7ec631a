/*
 * Shows the "with cleo" list: it inflates a shared category layout, shows a progress bar and asks
 * two providers to load JSON assets, passing this fragment's callbacks. The category callback
 * fills a two-column grid and hides the progress bar. The promo callback shuffles the promo
 * entries, keeps three and binds them to a view pager with a page indicator. Both callbacks use
 * view fields set in onCreateView, so they rely on that method having run first.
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
public class WithCleoFragment extends BaseFragment {

    public static final String TAG = "WithCleoFragment";

    private ContentLoadingProgressBar mProgressBar;
    private ContentDataViewPagerAdapter mPromoAdapter;
    private PageIndicatorView mPageIndicatorView;
    private ViewPager mPromoViewPager;
    /**
     * Column count shared by the grid layout manager and the spacing decoration, so both work from
     * the same number of columns.
     */
    private int SPAN_COUNT = 2;
    /**
     * Root view kept from onCreateView so the category callback can find the recycler view later.
     */
    private View mView;

    /**
     * Get category fragment instance.
     *
     * @return Fragment instance
     */
    public static WithCleoFragment getInstance() {
        WithCleoFragment fragment = new WithCleoFragment();
        // Uses the application context because a freshly constructed fragment is not attached yet,
        // and its own context is not available.
        fragment.setFragmentTitle(
            App.getContext().getString(R.string.with_cleo)
        );
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView: ");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mView = inflater.inflate(R.layout.fragment_category, container, false);
        mProgressBar = mView.findViewById(R.id.progressBar);
        // Stays visible until the category callback hides it. The promo callback never touches it.
        mProgressBar.setVisibility(View.VISIBLE);
        mPromoAdapter = new ContentDataViewPagerAdapter(requireActivity());
        mPromoViewPager = mView.findViewById(R.id.viewPager);
        mPageIndicatorView = mView.findViewById(R.id.pageIndicatorView);
        // The English asset path goes through TranslateUtil.getTranslatePath, and the providers
        // read whatever path it returns.
        String categoryJson = TranslateUtil.getTranslatePath(requireContext(), "json/en/main/with_cleo.json");
        String promoJson = TranslateUtil.getTranslatePath(requireContext(), "json/en/main/promo_with_cleo.json");
        // Both loads start here. Nothing orders their callbacks, but each one updates different
        // views.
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
        Log.d(TAG, "onUpdateCategory: " + categoryDataList.size());
        // Deferred through HandlerUtil.post. The fragment may be detached before the task runs,
        // and getResources() would then throw IllegalStateException, so it checks again first.
        HandlerUtil.post(() -> {
            if (!isAdded()) {
                return;
            }
            int spacing = getResources().getDimensionPixelOffset(R.dimen.small_spacing);
            GridItemDecoration gridItemDecoration = new GridItemDecoration();
            gridItemDecoration.setSpacing(spacing);
            gridItemDecoration.setSpanCount(SPAN_COUNT);
            // With two spans, items fill rows left to right. For example, five categories give
            // three rows, and the last row holds one item.
            RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getContext(), SPAN_COUNT);
            RecyclerViewAdapter adapter = new RecyclerViewAdapter();
            adapter.setViewType(R.layout.layout_item_category_grid);
            adapter.setItemDataList(categoryDataList);

            RecyclerView categoryRecyclerView = mView.findViewById(R.id.recyclerView);
            categoryRecyclerView.setLayoutManager(layoutManager);
            categoryRecyclerView.addItemDecoration(gridItemDecoration);
            categoryRecyclerView.setAdapter(adapter);
            // The progress bar is hidden only after the adapter is set, so it covers the grid
            // until the data is in place.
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
        // Stops when the fragment is not attached, here and again when the posted work runs,
        // because that work calls getResources(), which needs an attached host.
        if (!isAdded()) {
            return;
        }
        HandlerUtil.post(() -> {
            if (mPromoAdapter != null && isAdded()) {
                mPromoAdapter.onDestroyTimer();
                // Shuffles the provider's list in place. subList then returns a view of its first
                // three items, so seven entries give three random ones. A list shorter than three
                // makes subList throw IndexOutOfBoundsException.
                Collections.shuffle(contentDataList);
                mPromoAdapter.setItemDataList(contentDataList.subList(0, 3));
                mPromoAdapter.setViewPager(mPromoViewPager);
                mPromoAdapter.onSwipePager();
                // The indicator is bound only after the adapter has been given the pager and
                // started paging.
                mPageIndicatorView.setViewPager(mPromoViewPager);
                mPageIndicatorView.setRadius(getResources().getDimension(R.dimen.page_indicator_radius));
                mPageIndicatorView.setAnimationType(AnimationType.SCALE);
            }
        });
    }
}
