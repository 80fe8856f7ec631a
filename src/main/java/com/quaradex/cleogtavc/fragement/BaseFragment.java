package com.quaradex.cleogtavc.fragement;

import androidx.fragment.app.Fragment;

/**
 * A page of a tabbed pager: the tab shows its title.
 */
public class BaseFragment extends Fragment {

    private String mFragmentTitle = "";

    public String getFragmentTitle() {
        return mFragmentTitle;
    }

    public void setFragmentTitle(String fragmentTitle) {
        mFragmentTitle = fragmentTitle;
    }
}
