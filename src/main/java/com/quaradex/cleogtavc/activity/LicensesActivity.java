/*
 * Hosts a LicensesFragment under a toolbar titled with the licenses string. onCreate sets the
 * layout first, then the toolbar, and then hands the fragment to
 * FragmentUtil.onTransactionFragment with a null second argument and false.
 */
package com.quaradex.cleogtavc.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.quaradex.cleogtavc.R;
import com.quaradex.cleogtavc.fragement.LicensesFragment;
import com.quaradex.cleogtavc.utils.FragmentUtil;
import com.quaradex.cleogtavc.utils.ToolbarUtil;

public class LicensesActivity extends AppCompatActivity {
    private static final int LAYOUT = R.layout.activity_licenses;
    private static final String TAG = "LicensesActivity";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LAYOUT);
        ToolbarUtil.setToolbar(this, getString(R.string.licenses), true);

        // A new fragment instance is created on every onCreate, including after the activity is
        // recreated.
        Fragment fragment = new LicensesFragment();
        FragmentUtil.onTransactionFragment(this,
                fragment,
                null,
                false);
    }




}
