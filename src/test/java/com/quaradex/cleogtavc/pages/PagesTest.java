/*
 * Drives MainActivity's bottom navigation into the Bonus and Help sections. It checks the pages
 * they build, the download and link buttons on a Bonus page, and clearing game data from a Help
 * page. openPage selects a bottom destination and a page tab, then waits until ViewPager2 has
 * switched to that page and laid out its view. shown finds that view by adapter position. Buttons
 * are looked up with findText by the label they show. The two clearing tests differ only in
 * whether Device.setUp has run, which decides whether the game is present.
 */
package com.quaradex.cleogtavc.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.quaradex.cleogtavc.AppTestCase;
import com.quaradex.cleogtavc.R;
import com.quaradex.cleogtavc.activity.MainActivity;
import com.quaradex.cleogtavc.activity.MainActivityTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import host.Device;
import host.ModHost;

/** The Bonus and Help tabs and clearing game data from Help. */
public class PagesTest extends AppTestCase {

    /**
     * The root handed to ModHost in the download test.
     */
    @Rule
    public TemporaryFolder served = new TemporaryFolder();

    /** Opens a bottom tab, then one of its page tabs; returns that page's views. */
    public static LinearLayout openPage(MainActivity activity, int destination, int page) {
        ((BottomNavigationView) activity.findViewById(R.id.bottomNavigationView)).setSelectedItemId(destination);
        // The TabLayout and ViewPager2 are looked up inside the view that shownTab returns, not in
        // the whole activity.
        View tab = MainActivityTest.shownTab(activity);
        ((TabLayout) tab.findViewById(R.id.tabLayout)).getTabAt(page).select();
        // Both conditions are needed: the current item can change before its page view is bound,
        // and shown returns null until that view exists.
        waitFor(() -> ((ViewPager2) tab.findViewById(R.id.viewPager)).getCurrentItem() == page && shown(tab, page) != null);
        return shown(tab, page);
    }

    private static LinearLayout shown(View tab, int page) {
        // ViewPager2's first child is the RecyclerView that holds the page views.
        ViewGroup pages = (ViewGroup) ((ViewPager2) tab.findViewById(R.id.viewPager)).getChildAt(0);
        for (int i = 0; i < pages.getChildCount(); i++) {
            View view = pages.getChildAt(i);
            // Neighbouring pages may also be attached, so the child is matched by adapter position
            // rather than by its index.
            if (((androidx.recyclerview.widget.RecyclerView) pages).getChildAdapterPosition(view) == page) {
                return view.findViewById(R.id.linearLayout);
            }
        }
        // null while the requested page is not laid out yet.
        return null;
    }

    private static MainActivity main() {
        // The activity is taken through its lifecycle, and pending work runs so the first screen
        // is in place before the test goes on.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    @Test
    public void bonusAndHelpShowOneTabPerEntryBuiltFromItsViews() {
        MainActivity activity = main();

        LinearLayout cheats = openPage(activity, R.id.navigation_bonus, 0);
        assertEquals("Cheat codes", ((TextView) cheats.getChildAt(0)).getText());
        assertNotNull(findText(cheats, "Weapons"));
        // The cheat page's linear layout holds five child views, with its title text first.
        assertEquals(5, cheats.getChildCount());

        LinearLayout problems = openPage(activity, R.id.navigation_help, 1);
        // Help page 1 is the one that holds the clearing button used by the last two tests.
        assertNotNull(findText(problems, "Clear game data"));
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        assertEquals("Install", tabs.getTabAt(0).getText());
    }

    @Test
    public void downloadButtonSavesTheFileIntoDownloadsAndSaysSo() throws Exception {
        Files.createDirectories(new File(served.getRoot(), "files").toPath());
        // A three-byte file, so the saved copy can be checked by its length alone.
        Files.write(new File(served.getRoot(), "files/save_100.zip").toPath(), new byte[]{1, 2, 3});
        MainActivity activity = main();
        try (ModHost ignored = ModHost.start(served.getRoot())) {
            findText(openPage(activity, R.id.navigation_bonus, 1), "Download the 100% save").performClick();

            // The host is kept open until the "Complete" toast shows that the save is done.
            waitFor(() -> "Complete".equals(ShadowToast.getTextOfLatestToast()));
        }
        // The file lands in the public Downloads folder under its served name.
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "save_100.zip");
        assertEquals(3, saved.length());
    }

    @Test
    public void linkButtonOpensTheLinkAddingTheScheme() {
        MainActivity activity = main();

        findText(openPage(activity, R.id.navigation_bonus, 1), "More saves").performClick();

        Intent intent = nextStarted();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("http://mods.example/saves"), intent.getData());
    }

    @Test
    public void clearingWithoutTheGameSaysItIsMissing() {
        MainActivity activity = main();

        findText(openPage(activity, R.id.navigation_help, 1), "Clear game data").performClick();

        // This test never calls Device.setUp, so an alert is shown instead of the picker.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void clearingAsksForTheFolderThenDeletesAllButSavesAndSettings() throws Exception {
        // Only this clearing test sets up the game folder.
        Device.setUp(RuntimeEnvironment.getApplication(), true);
        // GTAVCsf1.b stands for a save and must survive the clear, while data/main.scm and its
        // folder must go.
        File save = new File(Device.gameFolder(), "files/GTAVCsf1.b");
        File data = new File(Device.gameFolder(), "files/data/main.scm");
        data.getParentFile().mkdirs();
        Files.write(save.toPath(), new byte[]{1});
        Files.write(data.toPath(), new byte[]{1});
        MainActivity activity = main();

        findText(openPage(activity, R.id.navigation_help, 1), "Clear game data").performClick();
        Intent picker = nextStarted();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.getAction());
        // Answering the picker with the game folder starts the clear.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, Device.pickGameFolder());

        waitFor(() -> "Complete".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(save.exists());
        // The emptied data folder is removed too, not just the file in it.
        assertTrue(!data.exists() && !data.getParentFile().exists());
    }
}
