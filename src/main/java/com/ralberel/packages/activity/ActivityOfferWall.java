/*
 * Offer wall screen with one FragmentOfferWall tab per distinct category found in
 * Variables.offerItemList. onCreate builds the tab map from those categories and passes it to
 * initTabs. It hides the tab strip when there is at most one tab, and shows or destroys the bottom
 * banner according to Variables.bannr as set by ActivityMain. The ad and download callbacks of
 * FragmentInterface have empty bodies here.
 */
package com.ralberel.packages.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.ralberel.packages.R;
import com.ralberel.packages.ads.AdsBanner;
import com.ralberel.packages.fragment.FragmentOfferWall;
import com.ralberel.packages.fragment.FragmentTabAbstract;
import com.ralberel.packages.interfaces.FragmentInterface;
import com.ralberel.packages.interfaces.InterstitialBackListener;
import com.ralberel.packages.items.NavItem;
import com.ralberel.packages.util.Variables;
import com.google.android.gms.ads.AdView;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public class ActivityOfferWall extends ActivityAppParrent implements FragmentInterface {

    private static final int LAYOUT = R.layout.activity_offerwall;


    private static final String TAG = "ActivityOfferWall";
    BillingProcessor bp;
    AdsBanner adsBanner;
    private HashSet<String> categoryList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initHideStatusBar();
        initializeImageLoader();
        setContentView(LAYOUT);

        adsBanner = new AdsBanner(this);

        // initTabsMap must run before initTabs and initTabLayout, since it assigns the inherited
        // tabs field they receive.
        initTabsMap(); // inits tabs
        initTabs(tabs);
        initTabLayout(tabs);
        initToolbar(true);
        initColorTheme(true, true);

        if (Variables.bannr) {

            adsBanner.initBannerAds((AdView) findViewById(R.id.adView));

        } else {

            adsBanner.destroyBannerAds((AdView) findViewById(R.id.adView));

        }

    }

    @Override
    public void onShowInter(boolean showInter, InterstitialBackListener interstitialListener) {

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

    private void initTabsMap() {
        getCategories();
        tabs = new HashMap<>();
        // One tab per offer category
        int it = 0;
        // Keys run 0, 1, 2 and on in the set's iteration order, which HashSet does not define, so
        // the tab order may differ from the order in which categories appear in the list.
        for (String s : categoryList) {

            FragmentOfferWall fragment = FragmentOfferWall.getInstance();
            fragment.setTitle(s);
            tabs.put(it, fragment);
            it++;
        }
    }

    private void initTabLayout(Map<Integer, FragmentTabAbstract> tabs) {
        Log.d(TAG, "initTabLayout: " + tabs.size());
        // Example: categories [Games, Apps, Games] make two tabs and the strip stays visible; a
        // single category or an empty offer list hides it.
        if (tabs.size() <= 1) {
            TabLayout tlSelectors = (TabLayout) findViewById(R.id.tabLayout);
            tlSelectors.setVisibility(View.GONE);
        }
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
        // Back always closes the screen with a slide animation instead of walking any fragment
        // history.
        finish();
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    private void getCategories() {
        // The HashSet drops duplicate category names and is rebuilt from scratch on every call.
        categoryList = new HashSet<>();
        for (int index = 0; index < Variables.offerItemList.size(); index++) {
            categoryList.add(Variables.offerItemList.get(index).getCategory());
        }
    }
}
