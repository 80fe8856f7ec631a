/*
 * Reads a JSON array from an asset inside a task given to TaskManager.executeAsync, converts it to
 * ContentData objects with DataFactory, and passes the resulting list to the callback.
 */
package com.quaradex.cleogtavc.provider;

import android.content.Context;

import com.quaradex.cleogtavc.data.ContentData;
import com.quaradex.cleogtavc.factory.DataFactory;
import com.quaradex.cleogtavc.interfaces.CallbackGen;
import com.quaradex.cleogtavc.managers.TaskManager;
import com.quaradex.cleogtavc.utils.JsonUtil;

import java.util.List;

import org.json.JSONArray;

public class ContentDataProvider {


    public static void getListContentDataContentFromAssets(Context context, String jsonPath,
						CallbackGen<List<ContentData>> callbackGen) {

        TaskManager.executeAsync(() -> {
            JSONArray jsonArray = JsonUtil.getJsonArrayFromAssets(context, jsonPath);
            List<ContentData> list = DataFactory.getListContentDataFromJsonArray(jsonArray);
            // The method itself returns nothing, so this call is the only way the parsed list
            // reaches the caller.
            callbackGen.invoke(list);
        });
    }
}
