/*
 * Robolectric checks of the favourites screen. Each test seeds FavoriteManager, builds
 * FavoriteActivity and waits on view state. It then asserts whether the list or the empty-state
 * text is visible. The third test also calls FavoriteDataListViewModel directly to reload after
 * the stored favourites change, so the same activity's views must switch between list and empty
 * text more than once.
 */
package com.quaradex.cleogtavc.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quaradex.cleogtavc.AppTestCase;
import com.quaradex.cleogtavc.R;
import com.quaradex.cleogtavc.architecture.FavoriteDataListViewModel;
import com.quaradex.cleogtavc.data.ContentData;
import com.quaradex.cleogtavc.factory.DataFactory;
import com.quaradex.cleogtavc.managers.FavoriteManager;
import com.quaradex.cleogtavc.utils.JsonUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class FavoriteActivityTest extends AppTestCase {

    @Test
    public void saysSoWhenThereAreNoFavourites() {
        FavoriteActivity activity = Robolectric.buildActivity(FavoriteActivity.class).setup().get();

        // The progress bar turning GONE is taken as the end of loading, so the empty-text check
        // reads the loaded state rather than the loading one.
        waitFor(() -> activity.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_text_view).getVisibility());
    }

    @Test
    public void listsTheMarkedMods() {
        // Every entry parsed from the textures asset is stored as a favourite, and the count
        // assertion below expects that asset to hold three entries.
        DataFactory.getListContentDataFromJsonArray(JsonUtil.getJsonArrayFromAssets(
                RuntimeEnvironment.getApplication(), "json/en/content/textures.json")).forEach(FavoriteManager::add);

        FavoriteActivity activity = Robolectric.buildActivity(FavoriteActivity.class).setup().get();

        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.empty_text_view).getVisibility());
    }

    @Test
    public void aRefreshedListSwapsListAndEmptyTextAndKeepsOneSpacing() throws Exception {
        // A minimal ContentData with only a name and an image field; this same instance is removed
        // and then added again further down.
        ContentData jump = new ContentData(new JSONObject().put("name", "Super Jump").put("image", "x"));
        FavoriteManager.add(jump);
        FavoriteActivity activity = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter() != null);

        FavoriteManager.remove(jump);
        // Reloads through the view model the activity observes; with no favourites left, the list
        // is expected to lose its adapter entirely rather than get an empty one.
        FavoriteDataListViewModel.get(activity).initContentItemLiveData();
        waitFor(() -> list.getAdapter() == null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_text_view).getVisibility());

        FavoriteManager.add(jump);
        FavoriteDataListViewModel.get(activity).initContentItemLiveData();
        waitFor(() -> list.getAdapter() != null);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.empty_text_view).getVisibility());
        // After the list has been rebuilt twice, exactly one item decoration must remain, so
        // rebuilding must not stack another spacing decoration each time.
        assertEquals(1, list.getItemDecorationCount());
    }
}
