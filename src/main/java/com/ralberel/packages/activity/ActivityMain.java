/*
 * Main screen of the app. It hosts the navigation drawer and its content fragments, and it is the
 * FragmentInterface host that fragments call to show ads or start a file download. It also handles
 * the in-app purchase callbacks. A download runs through onStartDownload, which stores the
 * caller's views, registers onDownloadComplete and starts DownloadService; the receiver then
 * unzips the file and updates those views. While Variables.PPP is above 0, drawer selection and
 * back press are refused with a toast. Back navigation walks the shared
 * Variables.fragment_name_list, and when only one entry is left, a second back press within two
 * seconds closes the activity.
 */
package com.ralberel.packages.activity;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.ralberel.packages.R;
import com.ralberel.packages.ads.AdsBanner;
import com.ralberel.packages.ads.AdsBanner_element;
import com.ralberel.packages.ads.AdsInterstitial;
import com.ralberel.packages.interfaces.FragmentCallback;
import com.ralberel.packages.interfaces.FragmentInterface;
import com.ralberel.packages.interfaces.InterfaceBackPress;
import com.ralberel.packages.interfaces.InterstitialBackListener;
import com.ralberel.packages.interfaces.NavDrawerCallback;
import com.ralberel.packages.items.NavItem;
import com.ralberel.packages.util.DownloadService;
import com.ralberel.packages.util.Helper;
import com.ralberel.packages.util.Variables;
import com.ralberel.packages.util.ZipManager;
import com.google.android.gms.ads.AdView;

public class ActivityMain extends ActivityAppParrent implements NavDrawerCallback, FragmentInterface, BillingProcessor.IBillingHandler, FragmentCallback {

    private static final String KEY_COUNT = "COUNT";
    private static final String TAG = "ActivityMain";
    BillingProcessor bp;
    /**
     * Download source, destination and file name from the last onStartDownload call; the receiver
     * reads them when unzipping and in its toasts.
     */
    public String DownloadPath;
    public String DownloadFile;
    public String FileName;
    public ImageView imageView;
    /**
     * Views handed over in onStartDownload and changed later by the receiver when the download and
     * unzip finish.
     */
    public TextView status;
    public Button button;
    /**
     * Static, so every instance shares it; each completion broadcast's id is compared against it.
     */
    public static long downloadID;
    public ProgressBar progressBar;
    SharedPreferences prefs;
    AdsInterstitial adsInterstitial;
    AdsBanner adsBanner;
    AdsBanner_element adsBanner_element;
    /**
     * Rectangle banner currently shown through onShowRectangleBanner, kept so it can be destroyed
     * on hide or back press; null when none is shown.
     */
    AdView adBanner;


    private BroadcastReceiver onDownloadComplete = new BroadcastReceiver() {

        @Override
        public void onReceive(Context ctxt, Intent intent) {

            // -1 is the fallback when the broadcast carries no id, so such a broadcast passes only
            // if downloadID is also -1; any other mismatched id is ignored and leaves the receiver
            // registered.
            long refrence = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);

            if (downloadID == refrence) {
                // Runs when the unzip task reports done; both branches set Variables.PPP to 0,
                // which lifts the lock checked in onNavigationDrawerItemSelected and
                // onBackPressed, and unregister the receiver so the next download registers it
                // again.
                FragmentCallback fragmentCallback = new FragmentCallback() {
                    @Override
                    public void onTaskDone() {
                        // After onDestroy the views are gone and the receiver is unregistered.
                        if (isDestroyed()) {
                            return;
                        }
                        Log.d(TAG, "isOther " + Variables.isOther);
                        // True treats the result as a plain saved file and reports its
                        // destination; false turns the button into a launcher for the app named by
                        // the gtavc_launcher string.
                        if (Variables.isOther) {


                            status.setVisibility(View.GONE);
                            status.setText("");
                            progressBar.setIndeterminate(false);
                            progressBar.setVisibility(View.GONE);
                            button.setVisibility(View.VISIBLE);

                            Helper.sendEventFireBase(getApplicationContext(), getPackageName(), "DownloadFile"
                                    , FileName);
                            Toast toast = Toast.makeText(getApplicationContext(), FileName + " successfully saved to path " + DownloadFile, Toast.LENGTH_LONG);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                            // Cleared here so the next download takes the other branch unless the
                            // flag is set again.
                            Variables.isOther = false;
                            Variables.PPP = 0;
                            unregisterReceiver(onDownloadComplete);
                        } else {
                            button.setText(R.string.gtavc_launch);
                            // The new listener replaces the button's earlier click action, so
                            // after install the same button opens the app; a failure to open is
                            // only logged.
                            button.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    try {
                                        Helper.openApp(getApplicationContext(), getString(R.string.gtavc_launcher));
                                    } catch (Exception e) {
                                        Log.d(TAG, "Error open app: ", e);
                                    }
                                }
                            });
                            button.setBackgroundResource(R.drawable.button_round_blue);
                            Helper.sendEventFireBase(getApplicationContext(), getPackageName(), "DownloadFile"
                                    , FileName);
                            Toast toast = Toast.makeText(getApplicationContext(), FileName + " successfully installed", Toast.LENGTH_LONG);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();


                            status.setVisibility(View.GONE);
                            status.setText("");
                            progressBar.setIndeterminate(false);
                            progressBar.setVisibility(View.GONE);
                            button.setVisibility(View.VISIBLE);
                            Variables.PPP = 0;
                            unregisterReceiver(onDownloadComplete);
                        }

                    }


                };

                // Unzipping uses DownloadPath and DownloadFile as stored by onStartDownload; the
                // unzip status text and spinning progress bar set right after stay until
                // onTaskDone hides them.
                ZipManager.UnzipFileAsync unzipTask = new ZipManager.UnzipFileAsync(fragmentCallback, DownloadPath, DownloadFile);
                unzipTask.execute();
                status.setText(R.string.unzip);
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setIndeterminate(true);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "initializeImageLoader");
        initializeImageLoader();
        Log.d(TAG, "initHideStatusBar");
        initHideStatusBar();
        Log.d(TAG, "getsize");
        getsize();
        Log.d(TAG, "setContentView");
        setContentView(R.layout.activity_main);
        Log.d(TAG, "initToolbar_for_main");
        initToolbar_for_main(true);

        adsBanner = new AdsBanner(this);
        adsBanner_element = new AdsBanner_element(this);


        // Billing events come back to this activity through onProductPurchased, onBillingError and
        // the two empty handler methods.
        bp = new BillingProcessor(this, Variables.apiKey, this);


        initNavigationDrawer();
        initColorTheme(true, false);

        // prefs must be assigned before checkStartOpenMenu reads it two lines later.
        prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());

        checkLoadedFragment(savedInstanceState);
        checkStartOpenMenu();


    }

    /**
     * An intent may name a fragment class in FRAGMENT_CLASS with string data in FRAGMENT_DATA;
     * that class is created with its no-argument constructor and shown. If creation fails the
     * exception is only printed and the initial drawer item is loaded instead, but only on a fresh
     * start with no saved state.
     */
    private void checkLoadedFragment(Bundle savedInstanceState) {
        Log.d(TAG, "checkLoadedFragment");
        boolean inited = false;
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey(FRAGMENT_CLASS)) {
            try {
                Class fragmentClass = (Class) getIntent().getExtras().getSerializable(FRAGMENT_CLASS);
                if (fragmentClass != null) {
                    String[] stringArray = getIntent().getExtras().getStringArray(FRAGMENT_DATA);
                    showFragment((Fragment) fragmentClass.newInstance(), stringArray, getTitle()
                            .toString());
                    inited = true;
                }
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        if (savedInstanceState == null && !inited) {
            mNavigationDrawerFragment.loadInitialItem();
        }
    }

    private void checkStartOpenMenu() {
        // The stored preference wins; Variables.menuOpenOnStart applies only when the preference
        // has never been saved.
        boolean checkBox = prefs.getBoolean(getString(R.string.navigation_view_pref), Variables.menuOpenOnStart);
        Log.d(TAG, "onCreate: checkBox " + checkBox);
        if (checkBox) {
            mNavigationDrawerFragment.openDrawer();
        }
    }

    public void openDrawer() {
        mNavigationDrawerFragment.openDrawer();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @SuppressLint("NewApi")
    @Override
    public void onNavigationDrawerItemSelected(int position, NavItem navItem) {

        // While PPP is above 0 the selection is refused with a toast, so nothing replaces the
        // content during a download.
        if (Variables.PPP > 0) {
            Toast toast = Toast.makeText(this, "Please wait. You are downloading file.", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();

        } else {

            // Items are matched by displayed title against string resources; for example a title
            // equal to R.string.rate runs the rating helper instead of opening a fragment. Any
            // other title opens as a normal content item.
            if (navItem.getTitle().equals(getString(R.string.share))) {
                Helper.initShareApplication(this);
            } else if (navItem.getTitle().equals(getString(R.string.rate))) {
                Helper.initRateApplication(this);
            } else if (navItem.getTitle().equals(getString(R.string.remove_ads))) {
                bp.purchase(this, Variables.productId);
            } else if (navItem.getTitle().equals(getString(R.string.offerwal_activity))) {
                Helper.initOpenActivity(this, ActivityOfferWall.class);
            } else if (navItem.getTitle().equals(getString(R.string.settings))) {
                Helper.initOpenActivity(this, ActivitySettings.class);
            } else {
                Log.d(TAG, "onNavigationDrawerItemSelected: " + navItem.getTitle());
                openNavigationItem(navItem);
            }
        }
    }


    @Override
    public void onBackPressed() {
        Log.d(TAG, "onBackPressed");

        // Same download lock as drawer selection: back only shows the warning.
        if (Variables.PPP > 0) {
            Toast toast = Toast.makeText(this, "Please wait. You are downloading file.", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();

        } else {

            // The rectangle banner is destroyed on every back press that passes the lock, before
            // any navigation decision, even when back only closes the drawer.
            if (adBanner != null) {
                Log.d(TAG, "adViewBanner!=null");
                adsBanner_element.destroyBannerAds(adBanner);
                adBanner = null;
            }

            Fragment fragmentContainer = getSupportFragmentManager().findFragmentById(R.id.container);
            // Priority: an open drawer closes first; next, a fragment implementing
            // InterfaceBackPress gets the event, and if it declines, one recorded screen means
            // double-press exit while more than one opens the drawer.
            if (mNavigationDrawerFragment.isDrawerOpen()) {
                mNavigationDrawerFragment.closeDrawer();
            } else if (fragmentContainer instanceof InterfaceBackPress) {
                if (!((InterfaceBackPress) fragmentContainer).handleBackPress()) {
                    if (Variables.fragment_name_list.size() == 1) {
                        // First press sets the flag and shows a hint; a second press within 2000
                        // ms finishes the activity. Example: presses at 0 ms and 1500 ms exit,
                        // while presses at 0 ms and 2500 ms only show the hint twice, because the
                        // posted runnable cleared the flag at 2000 ms.
                        if (doubleBackToExitPressedOnce) {
                            finish();
                            return;
                        }
                        this.doubleBackToExitPressedOnce = true;
                        Toast.makeText(this, R.string.back_pressed
                                , Toast.LENGTH_SHORT).show();
                        new Handler().postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                doubleBackToExitPressedOnce = false;
                            }
                        }, 2000);
                    } else {
                        mNavigationDrawerFragment.openDrawer();
                    }
                }
            } else if (Variables.fragment_name_list.size() == 1) {
                // Same two-second double-press exit for content fragments without their own back
                // handling.
                if (doubleBackToExitPressedOnce) {
                    finish();
                    return;
                }
                this.doubleBackToExitPressedOnce = true;
                Toast.makeText(this, R.string.back_pressed
                        , Toast.LENGTH_SHORT).show();
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        doubleBackToExitPressedOnce = false;
                    }
                }, 2000);
            } else if (Variables.fragment_name_list != null && Variables.fragment_name_list.size() != 1) {
                Log.d(TAG, "back_frgm_name_before: " + Variables.fragment_name_list);
                // Steps one screen back through the recorded names. Example: [Home, News, Video]
                // gives back_frgm_name News; both trailing entries are removed, leaving [Home],
                // before News is reopened through its navItemMap entry.
                String back_frgm_name = Variables.fragment_name_list.get(Variables.fragment_name_list.size() - 2);
                Log.d(TAG, "back_frgm_name: " + back_frgm_name);
                Variables.fragment_name_list.remove(Variables.fragment_name_list.size() - 1);
                Variables.fragment_name_list.remove(Variables.fragment_name_list.size() - 1);
                openNavigationFragment(Variables.navItemMap.get(back_frgm_name));
                Log.d(TAG, "back_frgm_name_after: " + Variables.fragment_name_list);
            }
        }


    }


    @Override
    public void openNavigationFragment(NavItem navItem) {
        openNavigationItem(navItem);
    }


    @Override
    public void onTaskDone() {

    }

    @Override
    public void onLoadInter() {
        // Each call creates a new AdsInterstitial, replacing any earlier one, and starts loading
        // it right away.
        adsInterstitial = new AdsInterstitial(this);
        Log.d(TAG, "New ads frag");
        adsInterstitial.loadInterstitialwithlistener();

    }

    @Override
    public void onShowInter(boolean showInter, InterstitialBackListener interstitialListener) {
        try {
            // adsInterstitial exists only after onLoadInter has run; calling this first throws,
            // and the exception is caught and only logged.
            adsInterstitial.ShowInter(showInter, interstitialListener);
        } catch (Exception e) {
            Log.d(TAG, "Error show inter");
        }

    }

    @Override
    public void onShowRectangleBanner(Boolean show, AdView adView) {


        if (show) {


            adView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            adsBanner_element.initBannerAds(adView);

            // Only the latest shown view is kept; a second show without a hide replaces the
            // reference without destroying the earlier view.
            adBanner = adView;

        } else {

            if (adBanner != null) {
                Log.d(TAG, "adViewBanner!=null");
                adsBanner_element.destroyBannerAds(adBanner);
                adBanner = null;
            }


        }


    }

    @Override
    public void onStartDownload(String downPath, String pathDes, String filename, TextView textView, Button button, ProgressBar progressBar, ImageView imageView) {

        // The paths and views are kept on the activity because the completion receiver, not the
        // caller, updates them later; a second call overwrites them.
        this.DownloadFile = pathDes;
        this.DownloadPath = downPath;
        this.status = textView;
        this.button = button;
        this.progressBar = progressBar;
        this.imageView = imageView;
        this.FileName = filename;
        this.imageView.setVisibility(View.GONE);
        this.button.setVisibility(View.GONE);
        this.status.setTextSize(Variables.description_text_size);
        this.status.setText(R.string.downlod);
        this.status.setVisibility(View.VISIBLE);
        Log.d(TAG, "DownPath: " + downPath + " pathDes: " + pathDes + " filename: " + FileName);
        // The receiver is registered before the service starts, so the completion broadcast cannot
        // arrive before anything listens; onTaskDone or onDestroy unregisters it.
        registerReceiver(onDownloadComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        startService(DownloadService.getDownloadService(ActivityMain.this, downPath, pathDes, FileName));


    }

    @Override
    public void onShowBanner(Boolean show) {


        // Variables.bannr records the choice; ActivityOfferWall and ActivitySettings read it in
        // their onCreate to show or destroy their own banner.
        if (show) {

            LinearLayout banner_lay = (LinearLayout) findViewById(R.id.bannerAdLayout);
            banner_lay.setVisibility(View.VISIBLE);
            adsBanner.initBannerAds((AdView) findViewById(R.id.adView));
            Variables.bannr = true;
        } else {

            LinearLayout banner_lay = (LinearLayout) findViewById(R.id.bannerAdLayout);
            banner_lay.setVisibility(View.GONE);
            adsBanner.destroyBannerAds((AdView) findViewById(R.id.adView));
            Variables.bannr = false;

        }


    }

    @Override
    public void onRemoveAds() {
        bp.purchase(this, Variables.productId);
    }

    @Override
    public void onBillingInitialized() {

    }

    @Override
    public void onProductPurchased(String paramString, TransactionDetails paramTransactionDetails) {
        // The premium preference is written as false along with isNotPremium. The activity is then
        // finished and started again from the same intent, so it is rebuilt with the new state.
        Variables.isNotPremium = false;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(getString(R.string.premium_pref), false);
        editor.apply();
        finish();
        startActivity(getIntent());
    }

    @Override
    public void onPurchaseHistoryRestored() {

    }

    @Override
    public void onBillingError(int errorCode, Throwable throwable) {
        // errorCode and throwable are ignored; every billing error shows the same toast.
        Toast toast = Toast.makeText(this, "Error during the purchase", Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();

    }

    @Override
    protected void onPause() {
        Log.d(TAG, "onPause: " + Variables.navItemList.size());
        super.onPause();

    }

    @Override
    protected void onResume() {
        Log.d(TAG, "onResume: " + Variables.navItemList.size());
        super.onResume();
        // navItemList is static shared state; when it is empty the loading screen is started on
        // top of this one, which itself is not finished.
        if (Variables.navItemList.isEmpty()) {
            Intent intent_loading = new Intent(this, ActivityLoading.class);
            startActivity(intent_loading);
        }


    }

    @Override
    protected void onStop() {
        Log.d(TAG, "onStop: " + Variables.navItemList.size());
        super.onStop();
    }

    @Override
    protected void onPostResume() {
        Log.d(TAG, "onPostResume: " + Variables.navItemList.size());
        super.onPostResume();
    }

    @Override
    protected void onDestroy() {
        if (bp != null) {
            bp.release();
        }
        // A download still running no longer reports to this screen.
        try {
            // unregisterReceiver throws IllegalArgumentException when the receiver is not
            // registered, which happens when no download was started or onTaskDone already
            // unregistered it.
            unregisterReceiver(onDownloadComplete);
        } catch (IllegalArgumentException e) {
            Log.d(TAG, "onDestroy: no download running");
        }
        super.onDestroy();
    }
}
