/*
 * Keeps parsed JSON arrays in a static map keyed by asset path for the life of the process; get
 * returns null for a path never stored.
 */
package com.quaradex.cleogtavc.utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

public class JsonCacheManager {
    private static final Map<String, JSONArray> JSON_ARRAY_MAP = new HashMap<>();

    public static void put(String path, JSONArray jsonArray) {
        JSON_ARRAY_MAP.put(path, jsonArray);
    }

    public static JSONArray get(String path) {
        return JSON_ARRAY_MAP.get(path);
    }
}
