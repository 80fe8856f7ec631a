/*
 * Robolectric tests of the category list screen. open starts CategoryActivity with a type, the
 * title Characters and a JSON asset. The tests check the toolbar title, the search filter, and
 * which ad network fills the banner.
 */
package com.quaradex.cleogtavc.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.quaradex.cleogtavc.AppTestCase;
import com.quaradex.cleogtavc.R;
import com.quaradex.cleogtavc.factory.DataFactory;
import com.yandex.mobile.ads.banner.BannerAdView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

public class CategoryActivityTest extends AppTestCase {

    private static CategoryActivity open(String type, String file) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CategoryActivity.class)
                .putExtra(DataFactory.TYPE_KEY, type)
                .putExtra(DataFactory.TITLE_TEXT_KEY, "Characters")
                .putExtra(DataFactory.FILE_LINK_KEY, file);
        // setup runs the activity through to resumed, and idle then flushes the tasks posted to
        // the main looper.
        CategoryActivity activity = Robolectric.buildActivity(CategoryActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    private static void waitForCount(RecyclerView list, int count) {
        // Both counts must match, so the wait lasts until the filter result is also laid out as
        // child views.
        waitFor(() -> list.getAdapter().getItemCount() == count && list.getChildCount() == count);
    }

    @Test
    public void listsTheCategoryAndFiltersTitlesAsTyped() {
        CategoryActivity activity = open("cleo_character", "json/en/content/cleo_character.json");
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitForCount(list, 5);

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals("Characters", toolbar.getTitle());
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.search).getActionView();
        // The uppercase query still finds Super Jump, which shows that the filter ignores case.
        search.setQuery("JUMP", false);
        waitForCount(list, 1);
        assertEquals("Super Jump", ((TextView) list.getChildAt(0).findViewById(R.id.textView)).getText());

        // Clearing the query brings back all five entries.
        search.setQuery("", false);
        waitForCount(list, 5);
    }

    @Test
    public void bannerComesFromAdMobOutsideRussian() {
        ViewGroup banner = open("cleo_vehicle", "json/en/content/cleo_vehicle.json").findViewById(R.id.banner_layout);
        // In the default locale, the banner layout's first child is an AdMob view.
        assertTrue(banner.getChildAt(0) instanceof AdView);
    }

    @Test
    @Config(qualifiers = "ru")
    public void bannerComesFromYandexInRussian() {
        // The ru qualifier switches the banner to Yandex; the base class resets the locale flag
        // after each test.
        ViewGroup banner = open("cleo_vehicle", "json/en/content/cleo_vehicle.json").findViewById(R.id.banner_layout);
        assertTrue(banner.getChildAt(0) instanceof BannerAdView);
    }
}
