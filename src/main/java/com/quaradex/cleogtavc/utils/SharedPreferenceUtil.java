/*
 * Stores and reads the game folder URI string under one preference key; an unset value reads back
 * as "".
 */
package com.quaradex.cleogtavc.utils;

import com.quaradex.cleogtavc.managers.SharedPreferenceManager;

public class SharedPreferenceUtil {

    public static void setGameFolderUri(String value) {
        SharedPreferenceManager.getInstance().putString("game_folder_uri_key", value);
    }

    public static String getGameFolderUri() {
        return SharedPreferenceManager.getInstance().getString("game_folder_uri_key", "");
    }
}
