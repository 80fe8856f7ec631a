/*
 * Common base for list items. It reads the four shared fields from a JSON object or takes them as
 * arguments, and leaves their getters and JSON form to subclasses.
 */
package com.quaradex.cleogtavc.data;

import org.json.JSONObject;

public abstract class BaseData {

    public String titleText;
    public String imageLink;
    public String fileLink;
    public String type;

    /**
     * optString yields an empty string for an absent key, so a missing field becomes "" rather
     * than null. The title is read from the key "name".
     */
    public BaseData(JSONObject jsonObject) {
        this.type = jsonObject.optString("type");
        this.titleText = jsonObject.optString("name");
        this.imageLink = jsonObject.optString("image");
        this.fileLink = jsonObject.optString("file");
    }

    public BaseData(String type,
                    String titleText,
                    String imageLink,
                    String fileLink) {
        this.type = type;
        this.titleText = titleText;
        this.imageLink = imageLink;
        this.fileLink = fileLink;
    }

    public abstract String getTitleText();

    public abstract String getFileLink();

    public abstract String getType();

    public abstract String getImageLink();

    public abstract JSONObject getJsonObject();

}
