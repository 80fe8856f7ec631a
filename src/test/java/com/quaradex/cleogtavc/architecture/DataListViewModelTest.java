/*
 * Checks search in two list view models over the dff_vehicle asset, whose full list has five
 * entries. The after helper waits until the LiveData holds a list of the given size and then
 * returns that list. Each search result is read only once filtering has posted it.
 */
package com.quaradex.cleogtavc.architecture;

import static org.junit.Assert.assertEquals;

import androidx.lifecycle.LiveData;

import com.quaradex.cleogtavc.AppTestCase;
import com.quaradex.cleogtavc.data.ContentData;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

public class DataListViewModelTest extends AppTestCase {

    private static final String FILE = "json/en/content/dff_vehicle.json";

    private static List<ContentData> after(LiveData<List<ContentData>> data, int size) {
        waitFor(() -> data.getValue() != null && data.getValue().size() == size);
        return data.getValue();
    }

    @Test
    public void contentSearchMatchesTitlesIgnoringCaseAndAlwaysFiltersTheFullList() {
        ContentDataListViewModel model = new ContentDataListViewModel(RuntimeEnvironment.getApplication());
        LiveData<List<ContentData>> data = model.getContentItemLiveData(FILE);
        after(data, 5);

        // Each search runs over the full list rather than the last result. So sport still finds
        // its entry after CAR, and an empty query brings back all five.
        model.search("CAR");
        assertEquals("Muscle Car", after(data, 1).get(0).getTitleText());
        model.search("");
        after(data, 5);
        model.search("sport");
        assertEquals("Sports Coupe", after(data, 1).get(0).getTitleText());
    }

    @Test
    public void searchBeforeTheListHasLoadedIsDropped() {
        SearchDataListViewModel model = new SearchDataListViewModel(RuntimeEnvironment.getApplication());
        // This search comes before getContentItemLiveData has loaded anything, and it is not
        // applied: the list still arrives with all five entries, and a later search works
        // normally.
        model.search("car");
        LiveData<List<ContentData>> data = model.getContentItemLiveData(FILE);

        assertEquals(5, after(data, 5).size());
        model.search("taxi");
        assertEquals("Classic Taxi", after(data, 1).get(0).getTitleText());
    }
}
