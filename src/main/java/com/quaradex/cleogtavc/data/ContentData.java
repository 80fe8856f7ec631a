/*
 * A content item that adds description, category, version, price and other JSON fields to the
 * BaseData ones. It can be built from JSON and written back to JSON with the same keys. It can
 * also launch ContentActivity, passing a subset of its fields as Intent extras. getFirstImageLink
 * picks the first entry of the image field.
 */
package com.quaradex.cleogtavc.data;

import android.content.Context;
import android.content.Intent;

import com.quaradex.cleogtavc.activity.ContentActivity;
import com.quaradex.cleogtavc.factory.DataFactory;
import com.quaradex.cleogtavc.utils.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ContentData extends BaseData {

    public String category;
    public String description;
    public String version;
    public String rplce;
    public boolean dff;
    public String img;
    public int price;
    public String data;

    /**
     * Missing keys read as "" for strings, 0 for price and false for dff. The description comes
     * from the key "desc".
     */
    public ContentData(JSONObject jsonObject) {
        super(jsonObject);

        this.description = jsonObject.optString("desc");
        this.category = jsonObject.optString("category");
        this.version = jsonObject.optString("version");
        this.data = jsonObject.optString("data");
        this.price = jsonObject.optInt("price");
        this.dff = jsonObject.optBoolean("dff");
        this.rplce = jsonObject.optString("rplce");
        this.img = jsonObject.optString("img");
    }

    public ContentData(String type,
                       String titleText,
                       String imageLink,
                       String fileLink,
                       String description,
                       String category,
                       String version,
                       String data,
                       int price,
                       boolean dff,
                       String rplce,
                       String img) {
        super(type, titleText, imageLink, fileLink);

        this.description = description;
        this.category = category;
        this.version = version;
        this.data = data;
        this.price = price;
        this.dff = dff;
        this.rplce = rplce;
        this.img = img;
    }

    @Override
    public String getTitleText() {
        return titleText;
    }

    @Override
    public String getFileLink() {
        return fileLink;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public String getImageLink() {
        return imageLink;
    }

    public String getCategory() {
        return category;
    }

    public String getVersion() {
        return version;
    }

    public int getPrice() {
        return price;
    }

    public boolean isDff() {
        return dff;
    }

    public String getReplacebleDff() {
        return rplce;
    }

    public String getIMGName() {
        return img;
    }

    public String getData() {
        return data;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Uses the same keys that the JSON constructor reads, so new ContentData(item.getJsonObject())
     * gets the same field values back. If a JSONException occurs, it is printed and the object
     * filled so far is returned.
     */
    @Override
    public JSONObject getJsonObject() {
        JSONObject jsonContent = new JSONObject();
        try {
            jsonContent.put("type", getType());
            jsonContent.put("name", getTitleText());
            jsonContent.put("image", getImageLink());
            jsonContent.put("file", getFileLink());
            jsonContent.put("desc", getDescription());
            jsonContent.put("category", getCategory());
            jsonContent.put("version", getVersion());
            jsonContent.put("data", getData());
            jsonContent.put("price", getPrice());
            jsonContent.put("dff", isDff());
            jsonContent.put("rplce", getReplacebleDff());
            jsonContent.put("img", getIMGName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonContent;
    }

    /**
     * Splits imageLink with StringUtil.splitStringComma and returns the first element, or "" when
     * that element is null or empty.
     */
    public String getFirstImageLink() {
        String[] listImagePath = StringUtil.splitStringComma(imageLink);
        String firstImagePath = listImagePath[0];
        boolean empty = firstImagePath == null || firstImagePath.isEmpty();
        if (!empty) {
            return listImagePath[0];
        } else {
            return "";
        }
    }

    /**
     * Starts ContentActivity at once rather than returning a listener. Category, version, data and
     * price are not put into the Intent, so the activity cannot read them from these extras.
     */
    public void getOnClickListener(Context context) {
        Intent intent = new Intent(context, ContentActivity.class);
        intent.putExtra(DataFactory.TYPE_KEY, getType());
        intent.putExtra(DataFactory.TITLE_TEXT_KEY, getTitleText());
        intent.putExtra(DataFactory.FILE_LINK_KEY, getFileLink());
        intent.putExtra(DataFactory.IMAGE_LINK_KEY, getImageLink());
        intent.putExtra(DataFactory.DESCRIPTION_TEXT_KEY, getDescription());
        intent.putExtra(DataFactory.DFF_KEY, isDff());
        intent.putExtra(DataFactory.RPLCE_KEY, getReplacebleDff());
        intent.putExtra(DataFactory.IMG_KEY, getIMGName());
        context.startActivity(intent);
    }

    /**
     * Includes only the four BaseData fields.
     */
    @Override
    public String toString() {
        return "ContentData{" +
                "type='" + type + '\'' +
                ", titleText='" + titleText + '\'' +
                ", imageLink='" + imageLink + '\'' +
                ", fileLink='" + fileLink + '\'' +
                '}';
    }

}
