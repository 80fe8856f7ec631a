package com.quaradex.cleogtavc.utils;

import android.app.Activity;
import android.net.Uri;
import android.widget.Toast;

import com.quaradex.cleogtavc.R;
import com.quaradex.cleogtavc.managers.TaskManager;

public class ClearDataUtil {

    /**
     * Deletes the game data in the stored game folder off the main thread (saves and settings
     * stay, see FileUtil.deleteAllFilesInFolder), then tells the user.
     */
    public static void clear(Activity activity) {
        Uri folderUri = Uri.parse(SharedPreferenceUtil.getGameFolderUri());
        TaskManager.executeAsync(
                () -> FileUtil.deleteAllFilesInFolder(activity, folderUri),
                () -> Toast.makeText(activity, R.string.complete, Toast.LENGTH_SHORT).show());
    }
}
