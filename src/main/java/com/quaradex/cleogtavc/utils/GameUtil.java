/*
 * Reports whether the game's data folder exists, building its path from the external storage root.
 */
package com.quaradex.cleogtavc.utils;

import android.os.Environment;

import java.io.File;

public class GameUtil {
    public static boolean isFolderExist() {
        String path = Environment.getExternalStorageDirectory() + "/Android/data/com.rockstargames.gtavc";
        File folder = new File(path);
        return folder.exists();

    }
}
