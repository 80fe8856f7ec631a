/*
 * Robolectric tests of a mod page. openFirstMod reaches ContentActivity by clicking the first row
 * of a category list, then builds the activity from the intent that click started. The tests check
 * the title, the image pager, the expanding description, related mods and the favourite toggle.
 * They also check a category that shows no related mods, and that a promo page on the main screen
 * opens a mod page.
 */
package com.quaradex.cleogtavc.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.quaradex.cleogtavc.AppTestCase;
import com.quaradex.cleogtavc.R;
import com.quaradex.cleogtavc.architecture.ContentDataListViewModel;
import com.quaradex.cleogtavc.factory.DataFactory;
import com.quaradex.cleogtavc.managers.FavoriteManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ContentActivityTest extends AppTestCase {

    /** The mod page of the first mod of a category, opened as a tap on the category grid does. */
    public static ContentActivity openFirstMod(String type) {
        Intent category = new Intent(RuntimeEnvironment.getApplication(), CategoryActivity.class)
                .putExtra(DataFactory.TYPE_KEY, type)
                .putExtra(DataFactory.FILE_LINK_KEY, DataFactory.getFileLinkByCategoryType(type));
        CategoryActivity categoryActivity = Robolectric.buildActivity(CategoryActivity.class, category).setup().get();
        RecyclerView list = categoryActivity.findViewById(R.id.recyclerView);
        // Waits until at least one row is laid out, so there is a child to click.
        waitFor(() -> list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        // nextStarted returns the intent the click passed to startActivity, so the page gets the
        // same extras a real tap gives it.
        ContentActivity activity = Robolectric.buildActivity(ContentActivity.class, nextStarted()).setup().get();
        idle();
        return activity;
    }

    private static int favoriteIcon(ContentActivity activity) {
        MenuItem item = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().getItem(0);
        // Reads the drawable resource id the first menu item's icon was created from, which tells
        // the two favourite icons apart.
        return shadowOf(item.getIcon()).getCreatedFromResId();
    }

    @Test
    public void modPageShowsImagesDescriptionRelatedModsAndTogglesFavourite() {
        ContentActivity activity = openFirstMod("cleo_character");

        assertEquals("Super Jump", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        // The first cleo_character mod has two images in its pager.
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.viewPager)).getAdapter().getCount());

        View hidden = activity.findViewById(R.id.descriptionHideLayout);
        View shown = activity.findViewById(R.id.descriptionShowLayout);
        // Tapping the collapsed layout shows the full description, and tapping the less text
        // collapses it again.
        hidden.performClick();
        assertEquals(View.VISIBLE, shown.getVisibility());
        assertTrue(((TextView) activity.findViewById(R.id.descriptionTextView)).getText().toString()
                .startsWith("Super Jump for the game." + System.lineSeparator()));
        activity.findViewById(R.id.lessTextView).performClick();
        assertEquals(View.GONE, shown.getVisibility());
        assertEquals(View.VISIBLE, hidden.getVisibility());

        RecyclerView related = activity.findViewById(R.id.related_recycler_view);
        // The related list is filled by background work, so the test waits for four items.
        waitFor(() -> related.getAdapter().getItemCount() == 4);

        assertEquals(R.drawable.ic_favorite_false, favoriteIcon(activity));
        // Selecting the first menu item adds the mod to favourites and switches the icon; a second
        // selection removes it and empties the list.
        activity.onOptionsItemSelected(((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().getItem(0));
        assertEquals(R.drawable.ic_favorite_true, favoriteIcon(activity));
        assertEquals("Super Jump", FavoriteManager.getList().get(0).getTitleText());
        activity.onOptionsItemSelected(((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().getItem(0));
        assertEquals(R.drawable.ic_favorite_false, favoriteIcon(activity));
        assertTrue(FavoriteManager.getList().isEmpty());
    }

    @Test
    public void categoryOfFourOrFewerShowsNoRelatedMods() {
        ContentActivity activity = openFirstMod("cleo_vehicle");

        RecyclerView related = activity.findViewById(R.id.related_recycler_view);
        // Waits until the content list is loaded, then idles so its observer has run before the
        // empty related list is checked.
        waitFor(() -> ContentDataListViewModel.get(activity).getContentItemLiveData().getValue() != null);
        idle();
        assertEquals(0, related.getAdapter().getItemCount());
    }

    @Test
    public void promoPageOpensItsMod() {
        MainActivity main = MainActivityTest.startMain();
        RecyclerView grid = MainActivityTest.categoryGrid(main);
        // The promo pager is found two levels above the category grid.
        ViewPager promo = ((View) grid.getParent().getParent()).findViewById(R.id.viewPager);
        waitFor(() -> promo.getChildCount() > 0);

        promo.getChildAt(0).performClick();

        Intent intent = nextStarted();
        assertEquals(ContentActivity.class.getName(), intent.getComponent().getClassName());
        // The click must carry a non-empty description and a file link under the mods site prefix.
        assertFalse(intent.getStringExtra(DataFactory.DESCRIPTION_TEXT_KEY).isEmpty());
        assertTrue(intent.getStringExtra(DataFactory.FILE_LINK_KEY).startsWith("https://mods.example/mods/"));
    }
}
