/*
 * Wraps a JSON object and reads its "content" array on demand.
 */
package com.quaradex.cleogtavc.data;

import org.json.JSONArray;
import org.json.JSONObject;

public class FragmentData {

    public JSONObject data;
    public JSONArray content;

    public FragmentData(JSONObject data) {
        this.data = data;
    }

    /**
     * optJSONArray returns null when "content" is missing or is not an array.
     */
    public JSONArray getContent() {
        return data.optJSONArray("content");
    }

}
