package com.quaradex.cleogtavc.managers;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.UriPermission;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.provider.DocumentsContract;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.quaradex.cleogtavc.R;
import com.quaradex.cleogtavc.utils.SharedPreferenceUtil;

import java.io.File;

public class PermissionManager {

    public static final String TAG = "PermissionManager";

    /**
     * Request codes come back through onPermissionSuccessResult so the caller can resume the
     * matching action.
     */
    public static final int WRITE_READ_CODE = 1000;
    public static final int DOWNLOAD_FILE = 1001;
    public static final int DOWNLOAD_IMG = 1002;
    public static final int CLEAR_DATA_CODE = 1003;

    private static final String[] PERMISSIONS_STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Calls back at once when access already exists; otherwise a folder picker opens and its
     * result returns to the activity with the same code.
     */
    public static void checkStoragePermissions(Activity activity, int code) {
        if (hasPermissions(activity)) {
            Log.d(TAG, "checkStoragePermissions: Has Permissions");
            onPermissionResult(activity, code);
        } else {
            Log.d(TAG, "checkStoragePermissions: Not Has Permissions");
            requestPermissions(activity, code);
        }
    }

    private static boolean isPermissionGrantedMoreThanM(Context context) {
        return ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Access counts only when a persisted grant with both read and write matches the stored folder
     * URI string exactly.
     */
    public static boolean isPermissionGrantedMoreThanR(Context context) {
        Log.d(TAG, "isPermissionGranted");
        // If this value is empty, the user has not yet selected the game directory
        String gameFolderUriString = SharedPreferenceUtil.getGameFolderUri();
        if (gameFolderUriString.isEmpty())
            return false;

        // Look for a persisted read/write grant on the selected folder
        for (UriPermission uriPermission : context.getContentResolver().getPersistedUriPermissions()) {
            String uriReadablePath = uriPermission.getUri().toString();
            Log.d(TAG, "isPermissionGranted: uri: " + uriReadablePath);
            if (uriReadablePath.equals(gameFolderUriString) && uriPermission.isWritePermission() && uriPermission.isReadPermission())
                return true;
        }

        return false;
    }

    /**
     * The activity must implement InterfacePermission, or the cast throws ClassCastException.
     */
    public static void onPermissionResult(Activity activity, int requestCode) {
        InterfacePermission interfacePermission = (InterfacePermission) activity;
        if (interfacePermission != null)
            interfacePermission.onPermissionSuccessResult(requestCode);
    }

    public static boolean onSdkMoreThanM() {
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M; // 23
    }

    public static boolean onSdkMoreThanR() {
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R; // 30
    }

    public static boolean hasPermissions(Context context) {
        if (onSdkMoreThanR()) {
            return isPermissionGrantedMoreThanR(context);
        } else if (onSdkMoreThanM()) {
            return isPermissionGrantedMoreThanR(context);
        }
        return isPermissionGrantedMoreThanR(context);
    }

    /**
     * API 30 and above build the picker intent from the primary storage volume; older versions
     * start from a fixed initial URI.
     */
    public static void requestPermissions(Activity activity, int code) {
        Log.d(TAG, "requestPermissions");
        if (onSdkMoreThanR()) {
            requestPermissionsForFolder(activity, code);
        } else {
            requestPermissionsMoreThanM(activity, code);
        }
    }


    /**
     * Asks for folder access through the document tree picker with read and write grant flags, not
     * through runtime permission dialogs.
     */
    private static void requestPermissionsMoreThanM(Activity activity, int code) {
        Log.d(TAG, "requestPermissionsMoreThanM");
        Uri uri = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata%2Fcom.rockstargames.gtavc");
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // On API 29, and on API 27 and below, a toast explains what to select before the picker
        // opens.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q || Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
            Toast.makeText(activity, R.string.toast_permissions, Toast.LENGTH_LONG).show();
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Log.d(TAG, "requestPermissionsMoreThanO");
            // The DocumentsContract constant exists only from API 26, so the else branch passes
            // the same key as a literal.
            intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, uri);
            activity.startActivityForResult(intent, code);
        } else {
            Log.d(TAG, "requestPermissionsMoreThanOElse");
            intent.putExtra("android.provider.extra.INITIAL_URI", uri);
            activity.startActivityForResult(intent, code);
        }
    }

    public static void requestPermissionsForFolder(Activity activity, int code) {
        Log.d(TAG, "requestPermissionsForFolder");
        String folderName = Environment.getExternalStorageDirectory() + "/Android/data/com.rockstargames.gtavc";
        // Open the picker in the game folder when it exists, otherwise at the storage root
        String androidData = "";
        if (new File(folderName).exists())
            androidData = "Android%2Fdata%2Fcom.rockstargames.gtavc";

        // The request that requests permission
        StorageManager sm = (StorageManager) activity.getSystemService(Context.STORAGE_SERVICE);
        // createOpenDocumentTreeIntent needs API 29; requestPermissions calls this method only on
        // API 30 and above.
        Intent intent = sm.getPrimaryStorageVolume().createOpenDocumentTreeIntent();
        Uri uri = intent.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI);

        String scheme = uri.toString();
        // Turns the volume's root URI into a document URI and appends the encoded separator plus
        // folder path, so the picker opens inside that folder; with an empty suffix it opens at
        // the volume root.
        scheme = scheme.replace("/root/", "/document/");
        scheme += "%3A" + androidData;
        uri = Uri.parse(scheme);
        intent.putExtra("android.provider.extra.INITIAL_URI", uri);

        activity.startActivityForResult(intent, code);
    }

    public interface InterfacePermission {
        void onPermissionSuccessResult(int result);
    }
}
