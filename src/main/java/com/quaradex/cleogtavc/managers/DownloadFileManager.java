package com.quaradex.cleogtavc.managers;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;

public class DownloadFileManager {

    public static final boolean ENABLE_NOTIFICATION = true;

    /**
     * Queues the file into the public Downloads folder over Wi-Fi or mobile data, never while
     * roaming, and calls listener once, when this download completes.
     */
    public static void requestFile(Context context, String url, String filename, String title, DownloadInterface listener) {
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);

        Uri downloadUri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(downloadUri);

        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
                .setAllowedOverRoaming(false).setTitle(title)
                .setDescription("Something useful. No, really.")
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, filename);

        request.allowScanningByMediaScanner();
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        long downloadId = downloadManager.enqueue(request);

        // Each call registers its own receiver, which answers only its download and then goes.
        context.registerReceiver(getCompleteReceiver(downloadId, listener), new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    private static BroadcastReceiver getCompleteReceiver(long downloadId, DownloadInterface listener) {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != downloadId) {
                    return;
                }
                context.unregisterReceiver(this);
                listener.onComplete();
            }
        };
    }

    public interface DownloadInterface {
        void onComplete();
    }
}
