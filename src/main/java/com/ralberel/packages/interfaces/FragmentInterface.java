/*
 * Declares the callbacks a host provides to its fragments: loading and showing interstitial ads,
 * starting a file download along with the views that display its progress, banner visibility and
 * ad removal, and opening a navigation item.
 */
package com.ralberel.packages.interfaces;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralberel.packages.items.NavItem;
import com.google.android.gms.ads.AdView;

public interface FragmentInterface {

    //Interstitial ad events
    void onLoadInter();
    void onShowInter(boolean showInter, InterstitialBackListener listener);

    //Download
    void onStartDownload(final String imgPath, final String url, final String fileName, TextView title, Button download, ProgressBar progressBar, ImageView banner);

    //Platform banners events
    void onShowBanner(Boolean show);
    void onShowRectangleBanner(Boolean show, AdView bannerRectangle);
    void onRemoveAds();

    //Elements
    void openNavigationFragment(NavItem navItem);


}
