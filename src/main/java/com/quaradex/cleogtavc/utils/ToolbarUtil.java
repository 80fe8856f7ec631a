/*
 * Installs the layout's toolbar as the activity's action bar with the title style, and optionally
 * shows a back arrow that runs the activity's back handling. The activity layout must contain
 * R.id.toolbar.
 */
package com.quaradex.cleogtavc.utils;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.quaradex.cleogtavc.R;

public class ToolbarUtil {
    private static final int TOOLBAR = R.id.toolbar;

    public static void setToolbar(AppCompatActivity activity, boolean backButton) {
        Toolbar toolbar = activity.findViewById(TOOLBAR);

        toolbar.setTitleTextAppearance(activity, R.style.TitleText);
        activity.setSupportActionBar(toolbar);

        // Runs after setSupportActionBar so that getSupportActionBar returns this toolbar's action
        // bar.
        setActionBar(activity, backButton);

        if (backButton) {
            toolbar.setNavigationOnClickListener(view -> {
                // From a click this already runs on the UI thread, so runOnUiThread calls
                // onBackPressed at once.
                activity.runOnUiThread(activity::onBackPressed);
            });
        }

    }

    public static void setToolbar(AppCompatActivity activity, String title, boolean backButton) {
        setToolbar(activity, backButton);
        // Set after the toolbar becomes the action bar so this title replaces the default one.
        activity.setTitle(title);
    }

    /**
     * All three flags follow backButton, so false also hides a back arrow shown earlier; nothing
     * happens when no action bar is set.
     */
    public static void setActionBar(AppCompatActivity activity, boolean backButton) {
        final ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(backButton);
            actionBar.setDisplayShowHomeEnabled(backButton);
            actionBar.setHomeButtonEnabled(backButton);
        }
    }
}
