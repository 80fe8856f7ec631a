package com.quaradex.cleogtavc.managers;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;

import com.quaradex.cleogtavc.App;
import com.quaradex.cleogtavc.R;
import com.quaradex.cleogtavc.utils.ColorList;
import com.google.android.material.snackbar.Snackbar;

public class NetworkManager {

    public static boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) App.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network counts as disconnected.
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
    }

    /**
     * The indefinite snackbar stays until the retry action is tapped or it is dismissed.
     */
    public static void showSnackbarIsNotConnected(View view, View.OnClickListener listener) {
        Snackbar retrySnack = Snackbar.make(view, R.string.network_is_not_connected, Snackbar.LENGTH_INDEFINITE);
        retrySnack.setAction(R.string.retry, listener);
        retrySnack.setActionTextColor(ColorList.WHITE);
        retrySnack.show();
    }
}
