package com.quaradex.cleogtavc.fragement;

import com.quaradex.cleogtavc.R;

/**
 * Help destination: the same tabbed page as Bonus, from its own asset.
 */
public class HelpFragment extends BonusFragment {

    @Override
    protected int getLayout() {
        return R.layout.fragment_help;
    }

    @Override
    protected String getJsonPath() {
        return "json/en/help.json";
    }
}
