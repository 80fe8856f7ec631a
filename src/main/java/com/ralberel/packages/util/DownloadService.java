/*
 * Hands a file download to the system DownloadManager from an IntentService. A caller builds the
 * start intent with getDownloadService, which packs the source URL, destination folder and display
 * title as extras. onHandleIntent reads them on the service's worker thread and passes them to
 * startDownload. That method removes any earlier copy at the target path, queues the request, and
 * stores the returned download id in ActivityMain.downloadID.
 */
package com.ralberel.packages.util;

import android.app.DownloadManager;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.ralberel.packages.activity.ActivityMain;

import java.io.File;

public class DownloadService extends IntentService {
    private static final String DESTINATION_PATH = "Destination_path";
    private static final String DOWNLOAD_PATH = "Download_path";
    private static final String FILENAME = "FILENAME";
    private static final String TAG = "DownloadService";

    public DownloadService() {
        super("DownloadService");
    }

    /**
     * downPATH is the URL to fetch and desPATH is the destination folder relative to external
     * storage. FILENAME1 becomes the notification title only, since the stored name comes from the
     * URL.
     */
    public static Intent getDownloadService(@NonNull Context context, @NonNull String downPATH, @NonNull String desPATH, @NonNull String FILENAME1) {
        return new Intent(context, DownloadService.class)
                .putExtra(DOWNLOAD_PATH, downPATH)
                .putExtra(DESTINATION_PATH, desPATH)
                .putExtra(FILENAME, FILENAME1);
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        final String downPATH = intent.getStringExtra(DOWNLOAD_PATH);
        final String desPATH = intent.getStringExtra(DESTINATION_PATH);
        final String FILENAME1 = intent.getStringExtra(FILENAME);

        Log.d(TAG, "DownPath: " + downPATH + " pathDes: " + desPATH + " filename: " + FILENAME1);

        // IntentService handles queued intents one at a time, so each download is queued only
        // after the previous intent has been handled.
        startDownload(downPATH, desPATH, FILENAME1);

    }

    private void startDownload(String downPATH, String desPATH, String FILENAME) {
        final Uri uri = Uri.parse(downPATH);

        // The stored name is the last segment of the URL path. For example, "/files/mods/car.zip"
        // gives "car.zip".
        String fileName1 = uri.getPath();
        fileName1 = fileName1.substring(fileName1.lastIndexOf('/') + 1);

        File dir = Environment.getExternalStorageDirectory();

        // desPATH is appended directly to the storage root, so a value like "/Download" yields
        // "<root>/Download/car.zip". The same value is passed to setDestinationInExternalPublicDir
        // below, so both must name the same folder.
        File file = new File(dir.getAbsolutePath() + desPATH, fileName1);
        // An earlier copy with the same name is removed so the new download is written under that
        // name.
        if (file.exists()) {
            try {
                Log.d(TAG, "file.delete");
                file.delete();
            } catch (Exception e) {
                Log.d(TAG, "Error delete file" + e);
            }
        }

        DownloadManager.Request request = new DownloadManager.Request(uri);
        // The download may run over Wi-Fi or mobile data.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        // The system shows a notification while the download is in progress.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        request.setTitle(FILENAME);
        request.setDescription("Downloading");
        request.setVisibleInDownloadsUi(true);
        request.setDestinationInExternalPublicDir(desPATH, fileName1);

        // enqueue returns the id of the queued download. The static field keeps only the latest
        // id, because each call overwrites it.
        ActivityMain.downloadID = ((DownloadManager) getSystemService(DOWNLOAD_SERVICE)).enqueue(request);
    }

}
