/*
 * Checks that FavoriteManager matches favorites by mod name alone. A mod with the same name but
 * another file counts as a favorite, and the list keeps the order of adding. Adding a mod again
 * and then removing it leaves only the other mod.
 */
package com.quaradex.cleogtavc.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.quaradex.cleogtavc.AppTestCase;
import com.quaradex.cleogtavc.data.ContentData;

import org.json.JSONObject;
import org.junit.Test;

public class FavoriteManagerTest extends AppTestCase {

    private static ContentData mod(String name, String file) throws Exception {
        // The JSON carries the name, file and image keys that the ContentData constructor is given
        // here.
        return new ContentData(new JSONObject().put("name", name).put("file", file).put("image", "i"));
    }

    @Test
    public void addsChecksAndRemovesByTitle() throws Exception {
        ContentData jump = mod("Super Jump", "a.zip");
        ContentData taxi = mod("Classic Taxi", "b.zip");
        assertFalse(FavoriteManager.check(jump));

        FavoriteManager.add(jump);
        FavoriteManager.add(taxi);
        // A different file under the same name still counts, so matching is by name.
        assertTrue(FavoriteManager.check(mod("Super Jump", "other.zip")));
        assertEquals("a.zip", FavoriteManager.getList().get(0).getFileLink());

        FavoriteManager.add(jump);
        // After a second add, a single remove is enough for check to return false and for the list
        // to shrink to one.
        FavoriteManager.remove(jump);
        assertFalse(FavoriteManager.check(jump));
        assertEquals(1, FavoriteManager.getList().size());
        assertTrue(FavoriteManager.check(taxi));
    }
}
