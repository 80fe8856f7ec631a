/*
 * Checks DataFactory's parsing of content JSON arrays and its lookup from a category type to a
 * content asset path.
 */
package com.quaradex.cleogtavc.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.quaradex.cleogtavc.AppTestCase;
import com.quaradex.cleogtavc.data.ContentData;

import org.json.JSONArray;
import org.junit.Test;

import java.util.List;

public class DataFactoryTest extends AppTestCase {

    @Test
    public void parsesObjectsSkippingOtherEntries() throws Exception {
        // One full object followed by a number and a string; only the object may become a
        // ContentData.
        JSONArray array = new JSONArray("[{\"type\":\"t\",\"name\":\"Mod\",\"image\":\"a, b\",\"file\":\"f.zip\","
                + "\"desc\":\"d\",\"dff\":true,\"rplce\":\"banshee.dff\",\"img\":\"vehicles\"}, 7, \"x\"]");

        List<ContentData> list = DataFactory.getListContentDataFromJsonArray(array);

        assertEquals(1, list.size());
        ContentData data = list.get(0);
        assertEquals("Mod", data.getTitleText());
        // The image field holds a comma-separated list, and the first link is the part before the
        // comma, here a.
        assertEquals("a", data.getFirstImageLink());
        assertTrue(data.isDff());
        assertEquals("vehicles", data.getIMGName());
        // A null array gives an empty category list rather than failing.
        assertTrue(DataFactory.getListCategoryDataFromJsonArray(null).isEmpty());
    }

    @Test
    public void findsTheContentAssetOfACategoryType() {
        assertEquals("json/en/content/cleo_vehicle.json", DataFactory.getFileLinkByCategoryType("cleo_vehicle"));
        assertEquals("json/en/content/textures.json", DataFactory.getFileLinkByCategoryType("textures"));
        // A type with no known asset maps to null.
        assertNull(DataFactory.getFileLinkByCategoryType("unknown"));
    }
}
