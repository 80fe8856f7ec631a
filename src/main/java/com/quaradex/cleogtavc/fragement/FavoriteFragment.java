/*
 * Shows the favourites in a two-column grid fed by LiveData from FavoriteDataListViewModel,
 * obtained with the activity. Each emitted list replaces the adapter's items and shows the empty
 * text only when the list is empty. The first emission also hides the progress bar.
 */
package com.quaradex.cleogtavc.fragement;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quaradex.cleogtavc.R;
import com.quaradex.cleogtavc.adapter.RecyclerViewAdapter;
import com.quaradex.cleogtavc.architecture.FavoriteDataListViewModel;
import com.quaradex.cleogtavc.utils.RecyclerViewUtil;

/**
 * Favorite destination: the favourites grid, read anew each time the tab opens.
 */
public class FavoriteFragment extends Fragment {

    private static final int SPAN_COUNT = 2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_favorite, container, false);
        View emptyTextView = view.findViewById(R.id.empty_text_view);
        View progressBar = view.findViewById(R.id.progressBar);
        // The empty text stays hidden until the first list arrives, so it does not show while
        // loading.
        emptyTextView.setVisibility(View.INVISIBLE);

        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        RecyclerViewAdapter adapter = new RecyclerViewAdapter();
        adapter.setViewType(R.layout.layout_item_content_grid);
        // The decoration and the grid manager take the same SPAN_COUNT, so the spacing matches the
        // two columns.
        recyclerView.addItemDecoration(RecyclerViewUtil.getDecorator(SPAN_COUNT));
        recyclerView.setLayoutManager(RecyclerViewUtil.getGridLayoutManager(SPAN_COUNT));

        FavoriteDataListViewModel.get(requireActivity()).initContentItemLiveData()
                .observe(getViewLifecycleOwner(), itemContents -> {
                    adapter.setItemDataList(itemContents);
                    recyclerView.setAdapter(adapter);
                    emptyTextView.setVisibility(itemContents.isEmpty() ? View.VISIBLE : View.INVISIBLE);
                    progressBar.setVisibility(View.GONE);
                });
        return view;
    }
}
