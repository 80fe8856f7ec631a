/*
 * Turns JSON arrays into lists of CategoryData or ContentData and looks up a category's file link
 * by its type. The lookup reads the two category asset files again on each call. A null array
 * yields an empty list, and entries that are not JSON objects are skipped.
 */
package com.quaradex.cleogtavc.factory;

import com.quaradex.cleogtavc.App;
import com.quaradex.cleogtavc.data.CategoryData;
import com.quaradex.cleogtavc.data.ContentData;
import com.quaradex.cleogtavc.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DataFactory {

    public static String IMAGE_LINK_KEY = "IMAGE_LINK_KEY";
    public static String FILE_LINK_KEY = "FILE_LINK_KEY";
    public static String TITLE_TEXT_KEY = "TITLE_TEXT_KEY";
    public static String DESCRIPTION_TEXT_KEY = "DESCRIPTION_TEXT_KEY";
    public static String IMG_KEY = "IMG_KEY";
    public static String DFF_KEY = "DFF_KEY";
    public static String RPLCE_KEY = "RPLCE_KEY";
    public static String TYPE_KEY = "TYPE_KEY";

    /**
     * Each JSON object is handed whole to the CategoryData constructor, which does the field
     * parsing. List order follows array order.
     */
    public static List<CategoryData> getListCategoryDataFromJsonArray(JSONArray jsonArray) {
        List<CategoryData> list = new ArrayList<>();
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                if (jsonObject != null) {
                    CategoryData categoryData = new CategoryData(jsonObject);
                    list.add(categoryData);
                }
            }
        }
        return list;
    }

    /**
     * Same conversion as for categories, but each object is passed to the ContentData constructor.
     */
    public static List<ContentData> getListContentDataFromJsonArray(JSONArray jsonArray) {
        List<ContentData> list = new ArrayList<>();
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                if (jsonObject != null) {
                    ContentData contentData = new ContentData(jsonObject);
                    list.add(contentData);
                }
            }
        }
        return list;
    }

    /**
     * The lists from with_cleo.json and without_cleo.json are joined in that order. On a duplicate
     * type, the entry from with_cleo.json wins, and the first matching category's file link is
     * returned.
     */
    public static String getFileLinkByCategoryType(String type) {
        JSONArray cleoWorkJsonArray = JsonUtil.getJsonArrayFromAssets(App.getContext(), "json/en/main/with_cleo.json");
        JSONArray nonCleoWorkJsonArray = JsonUtil.getJsonArrayFromAssets(App.getContext(), "json/en/main/without_cleo.json");
        List<CategoryData> cleoWorkList = DataFactory.getListCategoryDataFromJsonArray(cleoWorkJsonArray);
        List<CategoryData> nonCleoWorkList = DataFactory.getListCategoryDataFromJsonArray(nonCleoWorkJsonArray);
        List<CategoryData> list = new ArrayList<>();
        list.addAll(cleoWorkList);
        list.addAll(nonCleoWorkList);
        for (CategoryData categoryData : list) {
            if (categoryData.getType().equals(type)) {
                return categoryData.getFileLink();
            }
        }
        // Returns null when no category in either asset file has the given type.
        return null;
    }
}
