/*
 * Settings screen that shows FragmentSettings through openNavigationItem, using a NavItem built in
 * onCreate, and shows or destroys its banner according to Variables.bannr. Its ad and download
 * callbacks are empty. On back it drops a Settings entry from the shared
 * Variables.fragment_name_list before finishing, so the history walked by ActivityMain's back
 * handling holds one entry fewer.
 */
package com.ralberel.packages.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.ralberel.packages.R;
import com.ralberel.packages.ads.AdsBanner;
import com.ralberel.packages.fragment.FragmentSettings;
import com.ralberel.packages.interfaces.FragmentInterface;
import com.ralberel.packages.interfaces.InterstitialBackListener;
import com.ralberel.packages.items.NavItem;
import com.ralberel.packages.util.Variables;
import com.google.android.gms.ads.AdView;

public class ActivitySettings extends ActivityAppParrent implements FragmentInterface {

    private static final int LAYOUT = R.layout.activity_settings;
    private static final String TAG = "ActivitySettings";
    BillingProcessor bp;
    AdsBanner adsBanner;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initHideStatusBar();
        setContentView(LAYOUT);

        adsBanner = new AdsBanner(this);

        initToolbar(true);
        initColorTheme(true, false);
        // The settings fragment is opened like a drawer item, but from a NavItem created on the
        // spot rather than taken from the drawer.
        openNavigationItem(new NavItem(getString(R.string.settings), R.drawable.ic_settings,
                NavItem.EXTRA, FragmentSettings.class, null, true,
                true, true, true));

        // Follows the banner state recorded by ActivityMain.onShowBanner.
        if (Variables.bannr) {

            adsBanner.initBannerAds((AdView) findViewById(R.id.adView));

        } else {

            adsBanner.destroyBannerAds((AdView) findViewById(R.id.adView));

        }

    }

    @Override
    public void onLoadInter() {

    }

    @Override
    public void onShowRectangleBanner(Boolean show, AdView adView) {

    }

    @Override
    public void onShowBanner(Boolean show) {

    }

    @Override
    public void onStartDownload(String downloadFile, String pathDes, String filename, TextView status, Button button, ProgressBar progressBar, ImageView imageView) {

    }

    @Override
    public void onShowInter(boolean showInter, InterstitialBackListener interstitialListener) {

    }


    @Override
    public void openNavigationFragment(NavItem navItem) {
        openNavigationItem(navItem);
    }

    @Override
    public void onRemoveAds() {
        bp.purchase(this, Variables.productId);
    }

    @Override
    public void onBackPressed() {
        Log.d(TAG, "onBackPressed");
        // remove(Object) drops only the first matching entry; the contains check only guards the
        // logging around it.
        if (Variables.fragment_name_list.contains("Settings")) {
            Log.d(TAG, "contains Settings" + "polniy spisok" + Variables.fragment_name_list);
            Variables.fragment_name_list.remove("Settings");
            Log.d(TAG, "polniy spisok posle udaleniya " + Variables.fragment_name_list);
        }
        finish();
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }
}
