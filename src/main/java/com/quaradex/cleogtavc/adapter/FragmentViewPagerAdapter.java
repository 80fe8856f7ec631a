/*
 * Feeds a list of BaseFragment instances to a ViewPager2 and links the pager to a TabLayout,
 * taking each tab's label from its fragment's title. setViewPager must run before setTabLayout,
 * because the mediator is built from the stored pager. updateFragmentList replaces the list and
 * runs both setters again, so the tab strip is rebuilt for the new page count.
 */
package com.quaradex.cleogtavc.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.quaradex.cleogtavc.fragement.BaseFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.List;

public class FragmentViewPagerAdapter extends FragmentStateAdapter {
    private List<BaseFragment> mFragmentList = new ArrayList<>();
    private ViewPager2 mViewPager;
    private TabLayout mTabLayout;
    private TabLayoutMediator mTabLayoutMediator;

    public FragmentViewPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    public FragmentViewPagerAdapter(@NonNull Fragment fragment) {
        super(fragment);
    }

    public FragmentViewPagerAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }


    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the stored instance instead of creating a new one, so the page at that position
        // is always backed by that same fragment object.
        return mFragmentList.get(position);
    }

    @Override
    public int getItemCount() {
        return mFragmentList.size();
    }

    public void setFragmentList(List<BaseFragment> fragmentList) {
        // Appends instead of replacing, so repeated calls grow the list; updateFragmentList is the
        // path that replaces it.
        this.mFragmentList.addAll(fragmentList);
    }

    public void setViewPager(ViewPager2 viewPager2) {
        this.mViewPager = viewPager2;
        viewPager2.setAdapter(this);
    }

    public void setTabLayout(TabLayout tabLayout) {
        this.mTabLayout = tabLayout;

        if (mTabLayoutMediator != null) {
            // The previous mediator is detached before a new one is attached, so only one mediator
            // drives the tabs.
            mTabLayoutMediator.detach();
        }
        mTabLayoutMediator = new TabLayoutMediator(mTabLayout, mViewPager,
                (tab, position) -> tab.setText(mFragmentList.get(position).getFragmentTitle())
        );
        mTabLayoutMediator.attach();

        // The tab strip is hidden when there is at most one page; with two or more pages it is
        // shown with fixed tabs that fill the width.
        if (getItemCount() <= 1) {
            mTabLayout.setVisibility(View.GONE);
        } else if (getItemCount() > 1 && getItemCount() < 4) {
            mTabLayout.setVisibility(View.VISIBLE);
            mTabLayout.setTabMode(TabLayout.MODE_FIXED);
            mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        } else if (getItemCount() >= 4) {
            mTabLayout.setVisibility(View.VISIBLE);
            mTabLayout.setTabMode(TabLayout.MODE_FIXED);
            mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        }

    }

    public void updateFragmentList(List<BaseFragment> fragmentList) {
        mFragmentList.clear();
        mFragmentList.addAll(fragmentList);
        // Setting the adapter on the pager again and re-attaching the mediator rebuilds both pages
        // and tabs for the new list.
        setViewPager(mViewPager);
        setTabLayout(mTabLayout);
        notifyDataSetChanged();
    }
}
