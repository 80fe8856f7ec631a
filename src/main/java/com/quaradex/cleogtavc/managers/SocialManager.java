/*
 * Opens external apps for this app's store page. rateApp tries the store's market link and falls
 * back to the web store page. shareApp sends the app name and the web store link through a
 * chooser.
 */
package com.quaradex.cleogtavc.managers;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.quaradex.cleogtavc.R;

public class SocialManager {

    private static final String MARKET_URL = "market://details?id=";
    private static final String STORE_PAGE_URL = "https://play.google.com/store/apps/details?id=";

    /**
     * Opens this app's page in the store app, or in the browser when no store app is installed.
     */
    public static void rateApp(Activity activity) {
        String packageName = activity.getPackageName();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(MARKET_URL + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_PAGE_URL + packageName)));
        }
    }

    public static void shareApp(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.app_name) + "\n"
                + STORE_PAGE_URL + activity.getPackageName());
        // The chooser lets the user pick a target each time, with the share string as its title.
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share)));
    }
}
