/*
 * Stand-in for what the run's Android device holds beside the app: the game (a launchable package
 * with its data folder, no game is rebuilt), the primary storage volume, the external-storage
 * documents provider, and the document-tree picker's answer when the user picks the game folder.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.os.Process;
import android.os.storage.StorageManager;
import android.provider.DocumentsContract;

import com.android.externalstorage.ExternalStorageProvider;

import org.robolectric.Robolectric;
import org.robolectric.shadows.StorageVolumeBuilder;

import java.io.File;

public final class Device {
    public static final String GAME = "com.rockstargames.gtavc";

    private Device() {}

    public static File gameFolder() {
        return new File(Environment.getExternalStorageDirectory(), "Android/data/" + GAME);
    }

    /** Sets up the storage and the documents provider; with game, the game and its folder too. */
    public static void setUp(Application app, boolean game) {
        Robolectric.setupContentProvider(ExternalStorageProvider.class, ExternalStorageProvider.AUTHORITY);

        shadowOf(app.getSystemService(StorageManager.class)).addStorageVolume(
                new StorageVolumeBuilder("primary", Environment.getExternalStorageDirectory(), "Internal storage",
                        Process.myUserHandle(), Environment.MEDIA_MOUNTED).setIsPrimary(true).setIsEmulated(true).build());
        if (!game) return;

        gameFolder().mkdirs();
        ComponentName launcher = new ComponentName(GAME, GAME + ".GameActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, filter);
    }

    /** The document-tree picker's answer: the game folder, readable and writable for good. */
    public static Intent pickGameFolder() {
        Uri tree = DocumentsContract.buildTreeDocumentUri(ExternalStorageProvider.AUTHORITY, "primary:Android/data/" + GAME);
        return new Intent().setData(tree).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
    }
}
