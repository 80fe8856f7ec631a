/*
 * Robolectric checks of MainActivity's home tabs, bottom navigation and toolbar menu, and of the
 * two category tab fragments. The static helpers are shared: startMain builds and idles the
 * activity, categoryGrid waits until the home grid has an adapter and laid-out children, and
 * shownTab returns the view of the destination the navigation host currently shows. The favourites
 * test polls shownTab after switching tabs, and SettingsActivityTest reuses startMain.
 */
package com.quaradex.cleogtavc.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.quaradex.cleogtavc.AppTestCase;
import com.quaradex.cleogtavc.R;
import com.quaradex.cleogtavc.fragement.WithCleoFragment;
import com.quaradex.cleogtavc.fragement.WithoutCleoFragment;
import com.quaradex.cleogtavc.factory.DataFactory;
import com.quaradex.cleogtavc.managers.FavoriteManager;
import com.quaradex.cleogtavc.data.ContentData;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;

import java.util.Arrays;

public class MainActivityTest extends AppTestCase {

    static MainActivity startMain() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    /**
     * Both conditions matter: child views exist only after a layout pass, and the callers read or
     * click getChildAt(0).
     */
    static RecyclerView categoryGrid(MainActivity activity) {
        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        waitFor(() -> grid.getAdapter() != null && grid.getChildCount() > 0);
        return grid;
    }

    /**
     * Goes from the fragment at nav_host_fragment to its child manager's primary navigation
     * fragment, which is the destination now shown; idling first lets a pending navigation finish.
     */
    public static View shownTab(MainActivity activity) {
        idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment().requireView();
    }

    @Test
    public void homeShowsTwoTabsEachWithPromoPagerAndCategoryGrid() {
        MainActivity activity = startMain();

        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        assertEquals("With CLEO", tabs.getTabAt(0).getText());
        assertEquals("Without CLEO", tabs.getTabAt(1).getText());

        RecyclerView grid = categoryGrid(activity);
        assertEquals(3, grid.getAdapter().getItemCount());
        // The grid shows three categories, and the first cell's label is Characters, the same cell
        // the tap test below opens.
        assertEquals("Characters", ((TextView) grid.getChildAt(0).findViewById(R.id.textView)).getText());
        // The promo pager is looked up from the grid's grandparent, so the tab's layout must keep
        // the pager inside that same parent view.
        ViewPager promo = ((View) grid.getParent().getParent()).findViewById(R.id.viewPager);
        waitFor(() -> promo.getAdapter() != null);
        assertEquals(3, promo.getAdapter().getCount());
    }

    @Test
    public void categoryTabsLeftBeforeTheirListsLoadDoNotCrash() throws Exception {
        // A bare FragmentActivity hosts each tab fragment, so the tabs can be attached without
        // MainActivity's navigation.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Each tab is added and removed at once with commitNow, so its view is already gone when
        // its category list finishes loading.
        for (Fragment tab : Arrays.asList(WithCleoFragment.getInstance(), WithoutCleoFragment.getInstance())) {
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
            host.getSupportFragmentManager().beginTransaction().remove(tab).commitNow();
        }
        // The lists load on their own threads and post their views to the main thread.
        for (int i = 0; i < 50; i++) {
            // Fifty rounds of 10 ms sleep and idle, about half a second, let late results from
            // those threads reach the main thread; the test passes if nothing is thrown by then.
            Thread.sleep(10);
            idle();
        }
    }

    @Test
    public void categoryTapOpensItsContent() {
        MainActivity activity = startMain();

        // The first cell is the Characters category checked in the home test.
        categoryGrid(activity).getChildAt(0).performClick();

        // The started intent carries the content asset path for that category under FILE_LINK_KEY.
        assertEquals("json/en/content/cleo_character.json", nextStarted().getStringExtra(DataFactory.FILE_LINK_KEY));
    }

    @Test
    public void favoriteTabListsFavouritesOrSaysThereAreNone() throws Exception {
        MainActivity activity = startMain();
        BottomNavigationView navigation = activity.findViewById(R.id.bottomNavigationView);

        // Switches the bottom navigation to favourites; with nothing stored yet, that tab should
        // show its empty text.
        navigation.setSelectedItemId(R.id.navigation_favorite);
        waitFor(() -> shownTab(activity).findViewById(R.id.empty_text_view).getVisibility() == View.VISIBLE);

        FavoriteManager.add(new ContentData(new JSONObject().put("name", "Super Jump").put("image", "x")));
        // The favourite is added while the favourites tab is shown, and the test goes home and
        // back before expecting it to appear as the list's single item.
        navigation.setSelectedItemId(R.id.navigation_home);
        idle();
        navigation.setSelectedItemId(R.id.navigation_favorite);
        waitFor(() -> {
            RecyclerView list = shownTab(activity).findViewById(R.id.recyclerView);
            return list.getAdapter() != null && list.getAdapter().getItemCount() == 1;
        });
        assertEquals(View.INVISIBLE, shownTab(activity).findViewById(R.id.empty_text_view).getVisibility());
    }

    @Test
    public void toolbarMenuOpensFavouritesAndSettings() {
        MainActivity activity = startMain();

        // onOptionsItemSelected is called directly with a fake menu item; the favourites item must
        // report itself as handled and start FavoriteActivity.
        assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(R.id.favorite)));
        assertEquals(FavoriteActivity.class.getName(), nextStarted().getComponent().getClassName());
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.settings));
        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
