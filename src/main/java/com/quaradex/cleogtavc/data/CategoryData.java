/*
 * A category entry built only from the BaseData fields; its getters return the stored values,
 * except the file link.
 */
package com.quaradex.cleogtavc.data;

import com.quaradex.cleogtavc.App;
import com.quaradex.cleogtavc.utils.TranslateUtil;

import org.json.JSONObject;

public class CategoryData extends BaseData {

    public CategoryData(JSONObject jsonObject) {
        super(jsonObject);
    }

    public CategoryData(String type,
                        String titleText,
                        String imageLink,
                        String fileLink) {
        super(type, titleText, imageLink, fileLink);
    }

    @Override
    public String getTitleText() {
        return this.titleText;
    }

    /**
     * Passes the stored path through TranslateUtil with the application context on every read. The
     * field itself keeps the untranslated value.
     */
    @Override
    public String getFileLink() {
        return TranslateUtil.getTranslatePath(App.getContext(), this.fileLink);
    }

    @Override
    public String getImageLink() {
        return this.imageLink;
    }

    @Override
    public String getType() {
        return this.type;
    }

    @Override
    public JSONObject getJsonObject() {
        // Returns null rather than a JSON form for categories.
        return null;
    }

}
