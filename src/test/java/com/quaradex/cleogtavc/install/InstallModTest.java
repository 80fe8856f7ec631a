/*
 * Runs the mod page of ContentActivity through a whole install under Robolectric. Each test starts
 * a ModHost on a temporary folder that holds the mod zips, opens the first mod of a category and
 * clicks the download button. It then checks which files land in Device.gameFolder() and which
 * label the button ends on. The game folder comes either from answering the picker the activity
 * opens or from a grant stored beforehand, which skips the picker. Results are awaited with
 * waitFor because the download and unpacking finish asynchronously. Two tests hold the AsyncTask
 * work in a list so that Back can be pressed while it is pending, and they reset the executor
 * afterwards.
 */
package com.quaradex.cleogtavc.install;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.quaradex.cleogtavc.AppTestCase;
import com.quaradex.cleogtavc.R;
import com.quaradex.cleogtavc.activity.ContentActivity;
import com.quaradex.cleogtavc.activity.ContentActivityTest;
import com.quaradex.cleogtavc.utils.SharedPreferenceUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.RandomAccessFile;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import host.Device;
import host.ModHost;

public class InstallModTest extends AppTestCase {

    /**
     * A fresh folder for each test, deleted after it. It is the root handed to ModHost.start, so
     * each test shapes what the app can fetch by the files it writes here.
     */
    @Rule
    public TemporaryFolder served = new TemporaryFolder();

    @Before
    public void setUpDevice() throws Exception {
        // Runs before every test, so each one starts with the device set up and the default mod
        // zip in place. A test that needs other content overwrites mods/super_jump.zip after this.
        Device.setUp(RuntimeEnvironment.getApplication(), true);
        // Names ending in "/" with null content become folder entries. The two files carry "JUMP"
        // and "TEXT", which the plain-mod test reads back from the game folder.
        ModFiles.zip(new File(served.getRoot(), "mods/super_jump.zip"),
                "files/", null, "files/cleo/", null, "files/cleo/super_jump.cs", "JUMP", "files/cleo/super_jump.fxt", "TEXT");
    }

    private static void waitForButton(ContentActivity activity, int text) {
        Button button = activity.findViewById(R.id.download_button);
        // contentEquals compares against the CharSequence the button holds, so a styled label
        // still matches by its characters.
        waitFor(() -> button.getVisibility() == View.VISIBLE && activity.getString(text).contentEquals(button.getText()));
    }

    /** The last screen the activity started, or null. */
    private static Intent lastStarted(ContentActivity activity) {
        Intent last = null;
        // Drains the whole queue of started intents and keeps the last one. The drained intents
        // are consumed, so a second call only sees screens started after the first, and a null
        // result means nothing was started.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) last = next;
        return last;
    }

    private static void pickGameFolder(ContentActivity activity) {
        // If nothing was started, picker is null and the getAction call below throws.
        Intent picker = lastStarted(activity);
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.getAction());
        // Answers the picker as if the user chose the game folder that Device.pickGameFolder()
        // describes.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, Device.pickGameFolder());
    }

    private static void grantGameFolder() {
        Intent answer = Device.pickGameFolder();
        // Both read and write are taken because the permission check needs the pair on the stored
        // folder, as PermissionManagerTest shows.
        RuntimeEnvironment.getApplication().getContentResolver().takePersistableUriPermission(answer.getData(),
                Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // With the URI saved as the game folder, a later download does not open the picker.
        SharedPreferenceUtil.setGameFolderUri(answer.getData().toString());
    }

    private static String read(File file) throws Exception {
        // Decodes as UTF-8, the charset ModFiles.zip used to write the entry contents.
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void plainModAsksForTheFolderThenInstallsEveryFileAndLaunchesTheGame() throws Exception {
        // The host is closed when the try block ends, even if an assertion fails.
        try (ModHost ignored = ModHost.start(served.getRoot())) {
            ContentActivity activity = ContentActivityTest.openFirstMod("cleo_character");
            activity.findViewById(R.id.download_button).performClick();
            // No grant is stored in this test, so the click opened the picker and answering it
            // lets the download go on.
            pickGameFolder(activity);
            waitForButton(activity, R.string.launch_game);

            assertEquals("JUMP", read(new File(Device.gameFolder(), "files/cleo/super_jump.cs")));
            assertEquals("TEXT", read(new File(Device.gameFolder(), "files/cleo/super_jump.fxt")));
            // After the install, the downloaded zip is gone from the app's external files folder.
            assertFalse(new File(activity.getExternalFilesDir(null), "super_jump.zip").exists());

            // With the mod installed, the same button now starts the game's package.
            activity.findViewById(R.id.download_button).performClick();
            assertEquals(Device.GAME, lastStarted(activity).getComponent().getPackageName());
        }
    }

    @Test
    public void storedGrantSkipsThePicker() throws Exception {
        grantGameFolder();
        try (ModHost ignored = ModHost.start(served.getRoot())) {
            ContentActivity activity = ContentActivityTest.openFirstMod("cleo_character");
            activity.findViewById(R.id.download_button).performClick();

            // Nothing was started, so the picker never opened.
            assertNull(lastStarted(activity));
            waitForButton(activity, R.string.launch_game);
            assertTrue(new File(Device.gameFolder(), "files/cleo/super_jump.cs").exists());
        }
    }

    @Test
    public void missingGameFolderIsTold() {
        // File.delete succeeds on a directory only when it is empty, so this also checks that the
        // setup left the game folder empty.
        assertTrue(Device.gameFolder().delete());
        ContentActivity activity = ContentActivityTest.openFirstMod("cleo_character");

        activity.findViewById(R.id.download_button).performClick();

        // The click shows an alert instead of starting the picker.
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertNull(lastStarted(activity));
    }

    @Test
    public void modelModGetsTheBaseArchiveThenIsWrittenIntoItUnderThePickedNameAndCopiedToTheGame() throws Exception {
        // The base archive holds banshee.dff and banshee.col, one sector each.
        String dirBytes = new String(ModFiles.dirEntry(0, 1, "banshee.dff"), StandardCharsets.ISO_8859_1)
                + new String(ModFiles.dirEntry(1, 1, "banshee.col"), StandardCharsets.ISO_8859_1);
        // vehicles.img is 2 * 2048 bytes of 'B', exactly the two sectors the entries point at
        // (offsets 0 and 1, size 1 each).
        ModFiles.zip(new File(served.getRoot(), "data/vc/img/imgs.zip"),
                "vehicles.img", ModFiles.repeat('B', 2 * 2048), "vehicles.dir", dirBytes);
        // 3000 bytes exceed one 2048-byte sector, so the model cannot fit in banshee.dff's
        // single-sector slot and needs 2 sectors.
        String model = ModFiles.repeat('M', 3000);
        ModFiles.zip(new File(served.getRoot(), "mods/sports_coupe.zip"),
                "sports_coupe.dff", model, "sports_coupe.col", "COLLISION");

        try (ModHost ignored = ModHost.start(served.getRoot())) {
            ContentActivity activity = ContentActivityTest.openFirstMod("dff_vehicle");
            Button button = activity.findViewById(R.id.download_button);
            // Before the base archive is fetched, the button offers to download the game file.
            assertEquals(activity.getString(R.string.download_gta_file), button.getText());
            button.performClick();
            pickGameFolder(activity);
            // The label turns to install once the base archive has been fetched into the external
            // files folder.
            waitForButton(activity, R.string.install);
            assertTrue(new File(activity.getExternalFilesDir(null), "vehicles.img").exists());

            activity.findViewById(R.id.replacechooser).performClick();
            Dialog chooser = ShadowDialog.getLatestDialog();
            ((EditText) chooser.findViewById(R.id.edittext)).setText("BANS");
            ListView names = chooser.findViewById(R.id.list_view);
            // With the filter "BANS", only one of the two archive names is left in the list, and
            // picking it sets the replace target.
            waitFor(() -> names.getAdapter().getCount() == 1);
            names.performItemClick(null, 0, 0);
            assertEquals("banshee.dff", ((TextView) activity.findViewById(R.id.replacechooser)).getText().toString());

            button.performClick();
            waitForButton(activity, R.string.launch_game);
            button.performClick();
            // The test waits for the launch to be started before lastStarted drains the queue,
            // because draining earlier could miss it.
            waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
            assertEquals(Device.GAME, lastStarted(activity).getComponent().getPackageName());
        }

        // The archive is read back after the host is closed, from files/texdb in the game folder.
        File texdb = new File(Device.gameFolder(), "files/texdb");
        byte[] dir = Files.readAllBytes(new File(texdb, "vehicles.dir").toPath());
        byte[] img = Files.readAllBytes(new File(texdb, "vehicles.img").toPath());
        // There are still two 32-byte entries, so the model took banshee.dff's name instead of
        // adding a new one.
        assertEquals(2 * 32, dir.length);
        int[] dff = ModFiles.find(dir, "banshee.dff");
        // 3000 bytes round up to 2 sectors: 2048 + 952.
        assertEquals(2, dff[1]);
        // The model's bytes start at the entry's sector offset times 2048.
        assertArrayEquals(model.getBytes(StandardCharsets.US_ASCII),
                Arrays.copyOfRange(img, dff[0] * 2048, dff[0] * 2048 + model.length()));
        int[] col = ModFiles.find(dir, "banshee.col");
        // Nine bytes are compared, the length of "COLLISION", at the sector the banshee.col entry
        // now points to.
        assertEquals("COLLISION", new String(img, col[0] * 2048, 9, StandardCharsets.US_ASCII));
    }

    /** Opens the mod page and starts its download, held until the returned queue runs it. */
    private static ContentActivity startHeldDownload(List<Runnable> held) {
        grantGameFolder();
        // Every AsyncTask runnable is queued in held instead of running, so the download is still
        // pending when Back is pressed.
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        ContentActivity activity = ContentActivityTest.openFirstMod("cleo_character");
        activity.findViewById(R.id.download_button).performClick();
        // Back during the pending download brings up the alert that the two tests answer.
        activity.onBackPressed();
        return activity;
    }

    @Test
    public void okOnBackDuringTheDownloadCancelsItAndCloses() throws Exception {
        List<Runnable> held = new ArrayList<>();
        try (ModHost ignored = ModHost.start(served.getRoot())) {
            ContentActivity activity = startHeldDownload(held);
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();

            assertTrue(activity.isFinishing());
            // The held work runs only after the activity has finished, and it must still leave no
            // files folder in the game folder.
            held.forEach(Runnable::run);
            idle();
            assertFalse(new File(Device.gameFolder(), "files").exists());
        } finally {
            // Restores the default executor so later tests do not queue their tasks into a list
            // nobody runs.
            ShadowPausedAsyncTask.reset();
        }
    }

    @Test
    public void cancelOnBackDuringTheDownloadLetsItGoOn() throws Exception {
        List<Runnable> held = new ArrayList<>();
        try (ModHost ignored = ModHost.start(served.getRoot())) {
            ContentActivity activity = startHeldDownload(held);
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            idle();

            assertFalse(activity.isFinishing());
            // The held work runs on another thread so that this thread stays free to wait for the
            // button while the download goes on.
            new Thread(() -> held.forEach(Runnable::run)).start();
            waitForButton(activity, R.string.launch_game);
            assertTrue(new File(Device.gameFolder(), "files/cleo/super_jump.cs").exists());
        } finally {
            ShadowPausedAsyncTask.reset();
        }
    }

    @Test
    public void aBrokenArchiveBringsTheButtonBackAndInstallsNothing() throws Exception {
        // 80000 random bits with seed 1, written in base 36, give about 15,470 characters of text
        // that compresses poorly. This zip replaces the one from setUp.
        File mod = ModFiles.zip(new File(served.getRoot(), "mods/super_jump.zip"),
                "files/cleo/super_jump.cs", new BigInteger(80000, new Random(1)).toString(36));
        try (RandomAccessFile cut = new RandomAccessFile(mod, "rw")) {
            // Halving the length drops the central directory at the end of the zip and part of the
            // entry's data.
            cut.setLength(mod.length() / 2);
        }
        grantGameFolder();
        try (ModHost ignored = ModHost.start(served.getRoot())) {
            ContentActivity activity = ContentActivityTest.openFirstMod("cleo_character");
            activity.findViewById(R.id.download_button).performClick();

            TextView step = activity.findViewById(R.id.loading_length_text_view);
            // The download itself succeeds and reaches the unpacking step, then the broken archive
            // fails there.
            waitFor(() -> activity.getString(R.string.unpacking).contentEquals(step.getText()));
            waitForButton(activity, R.string.install);
            assertFalse(new File(Device.gameFolder(), "files").exists());
        }
    }

    @Test
    public void httpErrorBringsTheButtonBackAndInstallsNothing() throws Exception {
        grantGameFolder();
        // The host root is a subfolder that holds none of the files, so the mod request gets an
        // HTTP error response.
        try (ModHost ignored = ModHost.start(new File(served.getRoot(), "empty"))) {
            ContentActivity activity = ContentActivityTest.openFirstMod("cleo_character");
            activity.findViewById(R.id.download_button).performClick();

            waitForButton(activity, R.string.install);
            assertFalse(new File(Device.gameFolder(), "files").exists());
        }
    }
}
