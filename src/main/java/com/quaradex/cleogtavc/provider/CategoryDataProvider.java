/*
 * Reads a JSON array from an asset inside a task given to TaskManager.executeAsync, converts it to
 * CategoryData objects with DataFactory, and passes the resulting list to the callback.
 */
package com.quaradex.cleogtavc.provider;

import android.content.Context;

import com.quaradex.cleogtavc.data.CategoryData;
import com.quaradex.cleogtavc.factory.DataFactory;
import com.quaradex.cleogtavc.interfaces.CallbackGen;
import com.quaradex.cleogtavc.managers.TaskManager;
import com.quaradex.cleogtavc.utils.JsonUtil;

import java.util.List;

import org.json.JSONArray;

public class CategoryDataProvider {


    public static void getListCategoryDataContentFromAssets(Context context, String jsonPath, CallbackGen<List<CategoryData>> callback) {
        TaskManager.executeAsync(() -> {
            JSONArray jsonArray = JsonUtil.getJsonArrayFromAssets(context, jsonPath);
            List<CategoryData> list = DataFactory.getListCategoryDataFromJsonArray(jsonArray);
            // The method itself returns nothing, so this call is the only way the parsed list
            // reaches the caller.
            callback.invoke(list);
        });
    }
}
