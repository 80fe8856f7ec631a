/*
 * Reads JSON files from the app's assets into org.json values. Arrays are cached through
 * JsonCacheManager, so a path that parses is read from assets only once, while objects are read
 * fresh on every call. Both methods return an empty object or array when reading or parsing fails.
 */
package com.quaradex.cleogtavc.utils;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {
    private static final String TAG = JsonUtil.class.getSimpleName();

    public static JSONObject getJsonObjectFromAssets(Context context, String path){
        Log.d(TAG, "getJsonObjectFromStorage");
        try {
            InputStream is = context.getAssets().open(path);
            // available() is taken as the whole asset size and one read fills the buffer; the
            // bytes are decoded with the platform default charset.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            String json = new String(buffer);

            return new JSONObject(json);
        } catch (JSONException | IOException e) {
            e.printStackTrace();
            return new JSONObject();
        }

    }

    public static JSONArray getJsonArrayFromAssets(Context context, String path) {
        Log.d(TAG, "getJsonObjectFromStorage");
        try {
            // The cached instance itself is returned, so a caller that changes it changes what
            // every later caller gets.
            JSONArray cache = JsonCacheManager.get(path);
            if (cache != null){
                Log.d(TAG, "getJsonArrayFromAssets: Cache is exist");
                return cache;
            }else {
                Log.d(TAG, "getJsonArrayFromAssets: Cache is empty");
            }
            InputStream is = context.getAssets().open(path);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            String json = new String(buffer);

            cache = new JSONArray(json);
            // Only a successful parse is stored, so a failing path is retried on the next call.
            JsonCacheManager.put(path, cache);

            return cache;
        } catch (JSONException | IOException e) {
            e.printStackTrace();
            return new JSONArray();
        }


    }
}
