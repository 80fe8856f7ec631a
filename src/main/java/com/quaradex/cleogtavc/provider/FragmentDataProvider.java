/*
 * Builds tab fragments and picks tab content from JSON arrays. getListFragment makes one
 * TabListFragment per object entry, labelled by its "title", and getFragmentContent reads an asset
 * array and returns the "content" array of the tab whose title matches.
 */
package com.quaradex.cleogtavc.provider;

import android.content.Context;

import com.quaradex.cleogtavc.fragement.BaseFragment;
import com.quaradex.cleogtavc.fragement.TabListFragment;
import com.quaradex.cleogtavc.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FragmentDataProvider {


    public static List<BaseFragment> getListFragment(String category, JSONArray jsonArray) {
        List<BaseFragment> baseFragmentList = new ArrayList<>();

        // A null array gives an empty, non-null list, so callers can iterate over the result
        // without a null check.
        if (jsonArray == null) {
            return baseFragmentList;
        }

        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.optJSONObject(i);

            // Entries that are not JSON objects are skipped; e.g. [{"title":"A"}, 5,
            // {"title":"B"}] gives two fragments, A and B. A missing title becomes an empty
            // string.
            if (jsonObject != null) {
                String tabTitle = jsonObject.optString("title");
                TabListFragment tabListFragment = TabListFragment.getInstance(category, tabTitle);
                baseFragmentList.add(tabListFragment);
            }
        }

        return baseFragmentList;
    }


    public static JSONArray getFragmentContent(Context context, String jsonPath, String needTitleTab) {
        JSONArray jsonArray = JsonUtil.getJsonArrayFromAssets(context, jsonPath);
        JSONArray contentArray = null;

        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.optJSONObject(i);

            if (jsonObject == null) {
                continue;
            }

            String title = jsonObject.optString("title");

            // The match ignores case and the first match wins; the result stays null if no title
            // matches or the matched entry has no "content" array.
            if (needTitleTab.equalsIgnoreCase(title)) {
                contentArray = jsonObject.optJSONArray("content");
                break;
            }
        }

        return contentArray;
    }
}
