package com.quaradex.cleogtavc.utils;

import android.content.Context;

import java.io.IOException;
import java.util.Arrays;

public class AssetsUtil {

    /**
     * True when the assets folder (for example "json/ru/main/") holds a file of that name.
     */
    public static boolean isFileExist(Context context, String folder, String fileName) {
        String path = folder.endsWith("/") ? folder.substring(0, folder.length() - 1) : folder;
        try {
            String[] files = context.getAssets().list(path);
            return files != null && Arrays.asList(files).contains(fileName);
        } catch (IOException e) {
            return false;
        }
    }
}
