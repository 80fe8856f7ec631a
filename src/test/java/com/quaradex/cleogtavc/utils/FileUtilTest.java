/*
 * Checks FileUtil's path string helpers and its copy-to-a-new-name helper on Robolectric's
 * external files folder. It also checks that deleteAllFilesInFolder, given the Uri from
 * Device.pickGameFolder(), clears that folder and leaves a sibling folder alone.
 */
package com.quaradex.cleogtavc.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.Uri;

import com.quaradex.cleogtavc.AppTestCase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import host.Device;

public class FileUtilTest extends AppTestCase {

    /**
     * Writes the relative path itself as the file's content and creates any missing parent
     * folders, so a later read shows which file was copied.
     */
    private static File create(File folder, String path) throws Exception {
        File file = new File(folder, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), path.getBytes());
        return file;
    }

    @Test
    public void pathHelpersSplitPathsAtTheLastSlashAndDot() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File root = context.getExternalFilesDir(null);
        File file = create(root, "files/cleo/a.cs");

        // Gives the part between the external files root and the file name, with the slash at both
        // ends.
        assertEquals("/files/cleo/", FileUtil.getPathWithOutRootFolderAndFileName(context, file));
        assertEquals("a.cs", FileUtil.getFileName(file));
        // The extension is split at the last dot, so "a.b.cs" gives "cs"; the folder helper keeps
        // the trailing slash.
        assertEquals("cs", FileUtil.getExtensionFile("x/a.b.cs"));
        assertEquals("/a/b/", FileUtil.getPathWithOutFileName("/a/b/c.txt"));

        String renamed = FileUtil.changeFileName(file.getPath(), "b.cs");
        assertEquals(new File(root, "files/cleo/b.cs").getPath(), renamed);
        // The old file still exists and the new one holds its content, so changeFileName copies
        // rather than moves.
        assertTrue(file.exists());
        assertEquals("files/cleo/a.cs", new String(Files.readAllBytes(new File(renamed).toPath())));
    }

    @Test
    public void clearingTheGameFolderKeepsOnlySavesAndSettings() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Device.setUp(RuntimeEnvironment.getApplication(), true);
        File game = Device.gameFolder();
        create(game, "files/GTAVCsf1.b");
        create(game, "files/gta_vc.set");
        create(game, "files/data/main.scm");
        create(game, "files/texdb/vehicles.img");
        create(game, "cache/x.obb");

        // Of the files created, only the two directly under files/ survive; the data, texdb and
        // cache folders are removed as a whole.
        FileUtil.deleteAllFilesInFolder(context, Device.pickGameFolder().getData());

        assertTrue(new File(game, "files/GTAVCsf1.b").exists());
        assertTrue(new File(game, "files/gta_vc.set").exists());
        assertFalse(new File(game, "files/data").exists());
        assertFalse(new File(game, "files/texdb").exists());
        assertFalse(new File(game, "cache").exists());
    }

    @Test
    public void anotherFolderIsLeftAlone() throws Exception {
        Device.setUp(RuntimeEnvironment.getApplication(), true);
        File other = create(Device.gameFolder().getParentFile(), "other.app/files/a.txt");

        FileUtil.deleteAllFilesInFolder(RuntimeEnvironment.getApplication(),
                Uri.parse(Device.pickGameFolder().getData().toString().replace("com.rockstargames.gtavc", "other.app")));

        assertTrue(other.exists());
    }
}
