package com.quaradex.cleogtavc.managers;

import com.quaradex.cleogtavc.data.ContentData;
import com.quaradex.cleogtavc.factory.DataFactory;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Favorites are kept as one JSON array string under "favorite_pref"; an entry is identified only
 * by its title text.
 */
public class FavoriteManager {

    /**
     * Appends without a duplicate check, so calling this twice for one title stores it twice.
     */
    public static void add(ContentData contentData) {
        JSONArray jsonArray = null;
        try {
            String jsonString = SharedPreferenceManager.getInstance().getString("favorite_pref", "[]");
            jsonArray = new JSONArray(jsonString);
            jsonArray.put(contentData.getJsonObject());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // If the stored string fails to parse, jsonArray stays null and the saved value is left as
        // it was.
        if (jsonArray != null)
            SharedPreferenceManager.getInstance().putString("favorite_pref", jsonArray.toString());
    }

    public static void remove(ContentData contentData) {
        List<ContentData> contentDataList = new ArrayList<>();
        JSONArray jsonArray = null;
        try {
            String jsonString = SharedPreferenceManager.getInstance().getString("favorite_pref", "[]");
            jsonArray = new JSONArray(jsonString);

            // Keeps every entry whose title differs, so all copies of a title are dropped at once.
            for (ContentData contentData1 : DataFactory.getListContentDataFromJsonArray(jsonArray))
                if (!contentData1.getTitleText().equals(contentData.getTitleText()))
                    contentDataList.add(contentData1);

            jsonArray = new JSONArray();
            for (ContentData contentData1 : contentDataList)
                jsonArray.put(contentData1.getJsonObject());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (jsonArray != null)
            SharedPreferenceManager.getInstance().putString("favorite_pref", jsonArray.toString());
    }

    /**
     * Reads and parses the whole stored list on every call, matching by title text only.
     */
    public static boolean check(ContentData contentData) {
        for (ContentData contentData1 : getList())
            if (contentData1.getTitleText().equals(contentData.getTitleText()))
                return true;
        return false;
    }

    /**
     * Returns null when the stored string is not valid JSON.
     */
    public static JSONArray getJsonArray() {
        JSONArray jsonArray = null;
        try {
            String jsonString = SharedPreferenceManager.getInstance().getString("favorite_pref", "[]");
            jsonArray = new JSONArray(jsonString);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonArray;
    }

    public static List<ContentData> getList() {
        return DataFactory.getListContentDataFromJsonArray(getJsonArray());
    }
}
