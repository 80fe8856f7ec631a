/*
 * Builds a tabbed pager from a JSON asset. The asset path goes through TranslateUtil and is read
 * as an array, which FragmentDataProvider turns into a list of fragments. The adapter then binds
 * those fragments to the view pager and tab layout. A subclass such as HelpFragment changes only
 * the layout and the asset path.
 */
package com.quaradex.cleogtavc.fragement;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.quaradex.cleogtavc.R;
import com.quaradex.cleogtavc.adapter.FragmentViewPagerAdapter;
import com.quaradex.cleogtavc.provider.FragmentDataProvider;
import com.quaradex.cleogtavc.utils.JsonUtil;
import com.quaradex.cleogtavc.utils.TranslateUtil;

/**
 * Bonus destination: one tab per entry of the page's JSON asset.
 */
public class BonusFragment extends Fragment {

    protected int getLayout() {
        return R.layout.fragment_bonus;
    }

    protected String getJsonPath() {
        return "json/en/bonus.json";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayout(), container, false);

        String jsonPath = TranslateUtil.getTranslatePath(requireContext(), getJsonPath());
        FragmentViewPagerAdapter adapter = new FragmentViewPagerAdapter(this);
        // The same translated path serves both as the category handed to FragmentDataProvider and
        // as the asset whose array is read here.
        adapter.setFragmentList(FragmentDataProvider.getListFragment(jsonPath,
                JsonUtil.getJsonArrayFromAssets(requireContext(), jsonPath)));
        adapter.setViewPager(view.findViewById(R.id.viewPager));
        adapter.setTabLayout(view.findViewById(R.id.tabLayout));
        return view;
    }
}
