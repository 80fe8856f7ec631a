/*
 * Checks DffUtil on a temporary pair of files: a directory of 32-byte entries and an image whose
 * offsets and sizes are counted in 2048-byte sectors. Each constructor call performs the whole
 * replacement, so the tests read both files back afterwards.
 */
package com.quaradex.cleogtavc.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

public class DffUtilTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Builds one directory entry: a little-endian sector offset, then a sector count, then the
     * ASCII name, with the bytes after it left zero up to 32.
     */
    private static byte[] entry(int offset, int size, String name) {
        ByteBuffer buffer = ByteBuffer.allocate(32).order(ByteOrder.LITTLE_ENDIAN).putInt(offset).putInt(size);
        return buffer.put(name.getBytes(StandardCharsets.US_ASCII)).array();
    }

    private File write(String name, byte[] data) throws Exception {
        File file = new File(folder.getRoot(), name);
        Files.write(file.toPath(), data);
        return file;
    }

    private static byte[] filled(int length, char c) {
        byte[] data = new byte[length];
        Arrays.fill(data, (byte) c);
        return data;
    }

    @Test
    public void replacesAnEntryOfTheSameNameInPlaceAndAppendsANewOne() throws Exception {
        byte[] dir = new byte[64];
        System.arraycopy(entry(0, 2, "BANSHEE.DFF"), 0, dir, 0, 32);
        System.arraycopy(entry(2, 1, "comet.dff"), 0, dir, 32, 32);
        File dirFile = write("gta.dir", dir);
        File imgFile = write("gta.img", filled(3 * 2048, 'o'));

        // The arguments are the image path, the directory path, the replacement file and the entry
        // name; "banshee.dff" matches the "BANSHEE.DFF" entry ignoring case.
        new DffUtil(imgFile.getPath(), dirFile.getPath(), write("banshee.dff", filled(2100, 'n')).getPath(), "banshee.dff");
        new DffUtil(imgFile.getPath(), dirFile.getPath(), write("new.col", filled(10, 'c')).getPath(), "new.col");

        byte[] newDir = Files.readAllBytes(dirFile.toPath());
        byte[] img = Files.readAllBytes(imgFile.toPath());
        assertEquals(96, newDir.length);
        ByteBuffer read = ByteBuffer.wrap(newDir).order(ByteOrder.LITTLE_ENDIAN);
        // 2100 bytes need ceil(2100/2048) = 2 sectors, which fits the old size of 2, so the entry
        // keeps offset 0 and size 2 but takes the new lowercase name, ended by a zero at byte 19.
        assertEquals(0, read.getInt(0));
        assertEquals(2, read.getInt(4));
        assertEquals("banshee.dff", new String(newDir, 8, 11, StandardCharsets.US_ASCII));
        assertEquals(0, newDir[19]);
        assertArrayEquals(filled(2100, 'n'), Arrays.copyOfRange(img, 0, 2100));
        // The byte after the new data is zero, not the old 'o' filler.
        assertEquals(0, img[2100]);
        assertArrayEquals(entry(2, 1, "comet.dff"), Arrays.copyOfRange(newDir, 32, 64));
        // new.col matches no entry, so a third entry is appended at sector 3 (the old end of the
        // image) with size 1, and the image grows by one sector.
        assertEquals(3, read.getInt(64));
        assertEquals(1, read.getInt(68));
        assertEquals(4 * 2048, img.length);
        assertArrayEquals(filled(10, 'c'), Arrays.copyOfRange(img, 3 * 2048, 3 * 2048 + 10));
    }

    @Test
    public void aReplacementTooBigForItsPlaceMovesToTheEnd() throws Exception {
        File dirFile = write("gta.dir", entry(0, 1, "comet.dff"));
        File imgFile = write("gta.img", filled(2048, 'o'));

        new DffUtil(imgFile.getPath(), dirFile.getPath(), write("comet.dff", filled(3000, 'n')).getPath(), "comet.dff");

        ByteBuffer read = ByteBuffer.wrap(Files.readAllBytes(dirFile.toPath())).order(ByteOrder.LITTLE_ENDIAN);
        // 3000 bytes need 2 sectors but the entry had only 1, so the data moves to sector 1, the
        // image's old end, and the image grows to 3 sectors.
        assertEquals(1, read.getInt(0));
        assertEquals(2, read.getInt(4));
        assertEquals(3 * 2048, imgFile.length());
    }
}
