/*
 * Finds a localized JSON asset for a path: the device language picks the translated folder through
 * PathUtil, the file extension is replaced by .json, and that path is used only if AssetsUtil
 * reports the file exists. Otherwise the original path is returned.
 */
package com.quaradex.cleogtavc.utils;

import android.content.Context;
import android.util.Log;

import java.util.Locale;

public class TranslateUtil {
    public static final String TAG = TranslateUtil.class.getSimpleName();

    public static String getTranslatePath(Context context, String path) {

        Locale currentLocale = context.getResources().getConfiguration().locale;

        Log.d(TAG, "getTranslatePath: currentLocale: " + currentLocale.getLanguage());

        String newPath = PathUtil.getTranslatePath(path, currentLocale.getLanguage());

        Log.d(TAG, "getTranslatePath: newPath: " + newPath);

        String filePathWithoutName = FileUtil.getPathWithOutFileName(newPath);

        Log.d(TAG, "getTranslatePath: filePathWithoutName: " + filePathWithoutName);

        String fileName = FileUtil.getFileName(newPath);

        Log.d(TAG, "getTranslatePath: fileName: " + fileName);

        // The file name must contain a dot; otherwise lastIndexOf gives -1 and substring throws.
        String filePathWithoutExt = fileName.substring(0, fileName.lastIndexOf('.'));

        Log.d(TAG, "getTranslatePath: fileNameWithoutExtension: " + filePathWithoutExt);

        // "data/en/x.txt" under a "ru" locale becomes "data/ru/x.json".
        String translatePath = filePathWithoutName + filePathWithoutExt + ".json";

        Log.d(TAG, "getTranslatePath: translatePath: " + translatePath);

        String filePathlocate = filePathWithoutExt + ".json";

        Log.d(TAG, "getTranslatePath: filePathlocate: " + filePathlocate);

        if (AssetsUtil.isFileExist(context, filePathWithoutName, filePathlocate)) {
            Log.d(TAG, "getTranslatePath: translate file exist");
            return translatePath;
        } else {
            Log.d(TAG, "getTranslatePath: translate file not exist");
            // The fallback is the untouched input, not the .json name, so callers get the original
            // asset when no translation exists.
            return path;
        }
    }

}
