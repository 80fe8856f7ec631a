package com.quaradex.cleogtavc.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class AppUtil {

    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Starts the launcher activity of the given package; nothing happens when it is not installed.
     */
    public static void onOpenApp(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            context.startActivity(intent);
        }
    }
}
