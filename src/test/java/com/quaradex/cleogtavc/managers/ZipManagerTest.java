/*
 * Runs ZipManager.unzip on archives built in a temporary folder. The zip helper writes mod.zip
 * with the given entry names and returns the folder path. The unzip helper runs the extraction and
 * collects the files handed to onComplete. One test checks that every file is extracted and only
 * files are reported, and the other that an entry escaping the folder yields nothing.
 */
package com.quaradex.cleogtavc.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.quaradex.cleogtavc.AppTestCase;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipManagerTest extends AppTestCase {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private String zip(String... names) throws Exception {
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(new File(folder.getRoot(), "mod.zip")))) {
            for (String name : names) {
                out.putNextEntry(new ZipEntry(name));
                // Entries whose names end in "/" are folders and get no content; each file holds
                // its own name as its bytes.
                if (!name.endsWith("/")) out.write(name.getBytes());
                out.closeEntry();
            }
        }
        // The canonical path with a trailing slash is the root string that unzip is given.
        return folder.getRoot().getCanonicalPath() + "/";
    }

    private static List<File> unzip(String root) {
        List<File> result = new ArrayList<>();
        List<Boolean> started = new ArrayList<>();
        ZipManager.unzip(root, "mod.zip", new ZipManager.ZipInterface() {
            public void onStart() { started.add(true); }
            public void onUpdate(int persent) { }
            public void onComplete(List<File> extractedFiles) { result.addAll(extractedFiles); }
            public void onFailed() { }
        });
        // idle() is called so that the callbacks have run before the checks.
        idle();
        // onStart must fire exactly once, on success and on failure alike.
        assertEquals(1, started.size());
        return result;
    }

    @Test
    public void extractsEveryFileAndListsFilesOnly() throws Exception {
        String root = zip("files/", "files/cleo/", "files/cleo/a.cs", "readme.txt", "data/maps/b.ipl");

        List<File> files = unzip(root);

        // The archive has two folder entries and three files, and only the three files are listed.
        assertEquals(3, files.size());
        assertTrue(new File(root, "data/maps/b.ipl").isFile());
        // The list follows entry order, so the first file is a.cs.
        assertEquals(new File(root, "files/cleo/a.cs"), files.get(0));
        assertTrue(new File(root, "readme.txt").isFile());
        assertTrue(new File(root, "files/cleo").isDirectory());
    }

    @Test
    public void anEntryOutsideTheFolderStopsTheUnzip() throws Exception {
        String root = zip("../evil.txt");

        // The result is empty and nothing was written beside the temporary folder.
        assertTrue(unzip(root).isEmpty());
        assertFalse(new File(folder.getRoot().getParentFile(), "evil.txt").exists());
    }
}
