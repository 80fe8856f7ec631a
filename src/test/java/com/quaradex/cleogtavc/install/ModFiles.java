package com.quaradex.cleogtavc.install;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** Test input: mod zips and the game's .img/.dir archive, made as their tools make them. */
final class ModFiles {

    private ModFiles() {}

    /** Pairs of entry name and content; a name ending in "/" is a folder. */
    static File zip(File file, String... entries) throws IOException {
        file.getParentFile().mkdirs();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
            for (int i = 0; i < entries.length; i += 2) {
                out.putNextEntry(new ZipEntry(entries[i]));
                if (entries[i + 1] != null) out.write(entries[i + 1].getBytes(StandardCharsets.UTF_8));
                out.closeEntry();
            }
        }
        return file;
    }

    /** A version-1 .dir entry: offset and size in 2048-byte sectors, then the NUL-padded name. */
    static byte[] dirEntry(int offset, int size, String name) {
        ByteBuffer buffer = ByteBuffer.allocate(32).order(ByteOrder.LITTLE_ENDIAN).putInt(offset).putInt(size);
        buffer.put(name.getBytes(StandardCharsets.US_ASCII));
        return buffer.array();
    }

    /** Reads back the entry of that name: {offset, size}, or null. */
    static int[] find(byte[] dir, String name) {
        for (int i = 0; i + 32 <= dir.length; i += 32) {
            ByteBuffer buffer = ByteBuffer.wrap(dir, i, 32).order(ByteOrder.LITTLE_ENDIAN);
            String entry = new String(dir, i + 8, 24, StandardCharsets.US_ASCII).replace("\0", "");
            if (entry.equals(name)) return new int[]{buffer.getInt(i), buffer.getInt(i + 4)};
        }
        return null;
    }

    static String repeat(char c, int count) {
        return String.valueOf(c).repeat(count);
    }
}
