/*
 * Shows one tab of a JSON page. getInstance stores the category and title in the arguments and
 * sets the title as the tab title. onCreateView asks FragmentDataProvider for that entry's content
 * array and adds a view from ViewDataProvider for each usable item to the layout.
 */
package com.quaradex.cleogtavc.fragement;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.quaradex.cleogtavc.R;
import com.quaradex.cleogtavc.provider.FragmentDataProvider;
import com.quaradex.cleogtavc.provider.ViewDataProvider;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One tab of a JSON page: the views of the entry whose "title" is this tab's, read from the asset
 * named by category.
 */
public class TabListFragment extends BaseFragment {

    private static final String CATEGORY_KEY = "category";
    private static final String TITLE_KEY = "title";

    public static TabListFragment getInstance(String category, String title) {
        TabListFragment fragment = new TabListFragment();
        Bundle args = new Bundle();
        args.putString(CATEGORY_KEY, category);
        args.putString(TITLE_KEY, title);
        // When the system recreates the fragment, only the arguments bundle is restored, which is
        // why onCreateView reads the category and title from it.
        fragment.setArguments(args);
        fragment.setFragmentTitle(title);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab_list, container, false);
        LinearLayout linearLayout = view.findViewById(R.id.linearLayout);

        JSONArray content = FragmentDataProvider.getFragmentContent(requireContext(),
                requireArguments().getString(CATEGORY_KEY), requireArguments().getString(TITLE_KEY));
        // A null content array leaves the tab empty instead of failing.
        if (content != null) {
            for (int i = 0; i < content.length(); i++) {
                // optJSONObject gives null for items that are not objects; those are skipped, as
                // are items for which no view is made. For example, an array of an object, a
                // string and an object adds at most two views.
                JSONObject jsonObject = content.optJSONObject(i);
                // The activity is the context: buttons and ad slots act on it.
                View contentView = jsonObject == null ? null : ViewDataProvider.getView(requireActivity(), jsonObject);
                if (contentView != null) {
                    linearLayout.addView(contentView);
                }
            }
        }
        return view;
    }
}
