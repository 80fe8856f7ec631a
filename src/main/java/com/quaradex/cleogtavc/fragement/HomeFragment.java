/*
 * Shows a two-tab pager. The adapter takes the With CLEO and Without CLEO fragments and binds them
 * to the view pager and its tab layout.
 */
package com.quaradex.cleogtavc.fragement;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.quaradex.cleogtavc.R;
import com.quaradex.cleogtavc.adapter.FragmentViewPagerAdapter;

import java.util.Arrays;

/**
 * Home destination: the With CLEO and Without CLEO tabs.
 */
public class HomeFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab_pager, container, false);

        FragmentViewPagerAdapter adapter = new FragmentViewPagerAdapter(this);
        // The list order is the tab order, with With CLEO first.
        adapter.setFragmentList(Arrays.asList(WithCleoFragment.getInstance(), WithoutCleoFragment.getInstance()));
        adapter.setViewPager(view.findViewById(R.id.viewPager));
        adapter.setTabLayout(view.findViewById(R.id.tabLayout));
        return view;
    }
}
