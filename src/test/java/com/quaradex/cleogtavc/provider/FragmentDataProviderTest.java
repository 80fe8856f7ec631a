/*
 * Checks that FragmentDataProvider makes one tab per JSON object in an array, and that it finds a
 * tab's content array in an asset by the tab's title.
 */
package com.quaradex.cleogtavc.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.quaradex.cleogtavc.AppTestCase;
import com.quaradex.cleogtavc.fragement.BaseFragment;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

public class FragmentDataProviderTest extends AppTestCase {

    @Test
    public void oneTabPerObjectEntryTitledByIt() throws Exception {
        // The number 3 is not an object, so only the two objects become tabs; the last one has no
        // "title" and gets an empty title.
        List<BaseFragment> tabs = FragmentDataProvider.getListFragment("json/en/help.json",
                new JSONArray("[{\"title\":\"One\"}, 3, {\"content\":[]}]"));

        assertEquals(2, tabs.size());
        assertEquals("One", tabs.get(0).getFragmentTitle());
        assertEquals("", tabs.get(1).getFragmentTitle());
        // A null array gives an empty list, not null or an exception.
        assertEquals(0, FragmentDataProvider.getListFragment("x", null).size());
    }

    @Test
    public void contentOfTheTabWhoseTitleMatchesIgnoringCase() {
        // The title is matched ignoring case, and a title that matches no tab gives null rather
        // than an empty array.
        JSONArray content = FragmentDataProvider.getFragmentContent(RuntimeEnvironment.getApplication(),
                "json/en/help.json", "PROBLEMS");

        assertEquals("The game crashes after a mod", content.optJSONObject(0).optString("text"));
        assertNull(FragmentDataProvider.getFragmentContent(RuntimeEnvironment.getApplication(), "json/en/help.json", "None"));
    }
}
