/*
 * Hosts the bottom-navigation screens through a NavController and starts the flow that clears
 * game-folder data. onCreate binds the toolbar and the bottom bar to the nav graph with four
 * top-level destinations. It also shows an interstitial from the ad manager chosen by
 * App.getLocaleru(). requestClearData checks that the game folder exists, then asks
 * PermissionManager for storage access using RC_REQUEST_FOLDER_ACCESS. The answer comes back
 * either through onActivityResult, carrying a folder Uri that is persisted before clearing, or
 * through the permission callbacks. Both paths end in ClearDataUtil.clear.
 */
package com.quaradex.cleogtavc.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.quaradex.cleogtavc.App;
import com.quaradex.cleogtavc.R;
import com.quaradex.cleogtavc.dialog.GameFolderNotExistDialog;
import com.quaradex.cleogtavc.managers.PermissionManager;
import com.quaradex.cleogtavc.managers.SocialManager;
import com.quaradex.cleogtavc.monetization.ads.AdMobManager;
import com.quaradex.cleogtavc.monetization.ads.yandex.YandexManager;
import com.quaradex.cleogtavc.utils.ClearDataUtil;
import com.quaradex.cleogtavc.utils.GameUtil;
import com.quaradex.cleogtavc.utils.SharedPreferenceUtil;
import com.quaradex.cleogtavc.utils.ToolbarUtil;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class MainActivity extends AppCompatActivity implements PermissionManager.InterfacePermission {
    public static final String TAG = "MainActivity";

    /**
     * Shared with PermissionManager, so the folder-picker result and the permission result are
     * both recognized by this one value.
     */
    private static final int RC_REQUEST_FOLDER_ACCESS = PermissionManager.CLEAR_DATA_CODE;

    private AppBarConfiguration mAppBarConfiguration;

    private NavController mNavController;
    private BottomNavigationView mBottomNavigationView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ToolbarUtil.setToolbar(this, false);

        mBottomNavigationView = findViewById(R.id.bottomNavigationView);

        // Listing these four ids as top-level destinations means no Up arrow is shown on them.
        mAppBarConfiguration = new AppBarConfiguration.Builder(
                R.id.navigation_home,
                R.id.navigation_favorite,
                R.id.navigation_bonus,
                R.id.navigation_help)
                .build();

        mNavController = Navigation.findNavController(this, R.id.nav_host_fragment);

        NavigationUI.setupActionBarWithNavController(this, mNavController, mAppBarConfiguration);
        NavigationUI.setupWithNavController(mBottomNavigationView, mNavController);

        if (App.getLocaleru()) {
            YandexManager.showInterstitial(this);
        } else {
            AdMobManager.showInterstitial(this);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The NavController handles Up first; the default behavior runs only when it has nothing
        // to navigate up to.
        return NavigationUI.navigateUp(mNavController, mAppBarConfiguration)
                || super.onSupportNavigateUp();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_main_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The four menu ids are handled here and return true; any other item falls through to the
        // superclass.
        switch (item.getItemId()) {
            case R.id.favorite:
                startActivity(new Intent(this, FavoriteActivity.class));
                return true;
            case R.id.settings:
                startActivity(new Intent(this, SettingsActivity.class));
                return true;
            case R.id.rate: {
                SocialManager.rateApp(this);
                return true;
            }
            case R.id.share: {
                SocialManager.shareApp(this);
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent resultData) {
        Log.d(TAG, "onActivityResult: requestCode: " + requestCode);
        // Only the request code and a non-null result Intent decide whether the returned Uri is
        // used.
        if (requestCode == RC_REQUEST_FOLDER_ACCESS) {
            if (resultData != null) {
                Uri uri = resultData.getData();
                ContentResolver resolver = getContentResolver();
                // Taking a persistable read and write grant keeps access to the chosen folder
                // across restarts, so the stored Uri string stays usable later.
                resolver.takePersistableUriPermission(uri,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                Log.d(TAG, "onActivityResult: uri: " + uri.toString());

                // The Uri string is stored in preferences before clearing begins.
                SharedPreferenceUtil.setGameFolderUri(uri.toString());
                ClearDataUtil.clear(this);
            }
        }

        super.onActivityResult(requestCode, resultCode, resultData);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.d(TAG, "onRequestPermissionsResult");

        // Only the request code is forwarded; permissions and grantResults go only to the
        // superclass.
        onPermissionSuccessResult(requestCode);
    }

    @Override
    public void onPermissionSuccessResult(int requestCode) {
        Log.d(TAG, "onPermissionSuccessResult");

        if (requestCode == RC_REQUEST_FOLDER_ACCESS) {
            ClearDataUtil.clear(this);
        }
    }

    /**
     * Entry point of the clearing flow, public so that code holding this activity can start it.
     * When GameUtil.isFolderExist() is false, only a dialog is shown and no permission is
     * requested.
     */
    public void requestClearData() {
        Log.d(TAG, "requestClearData");

        if (!GameUtil.isFolderExist()) {
            // show dialog the game folder not found
            GameFolderNotExistDialog.show(this);
        } else {
            PermissionManager.checkStoragePermissions(
                    this, RC_REQUEST_FOLDER_ACCESS);
        }

    }

}
