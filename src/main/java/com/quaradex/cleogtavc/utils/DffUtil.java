package com.quaradex.cleogtavc.utils;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Writes one file into the game's version-1 archive, an .img with its .dir. The .dir is a list of
 * 32-byte entries: offset and size as little-endian 32-bit counts of 2048-byte sectors, then a
 * 24-byte NUL-padded name. The .img holds each file at offset * 2048, padded to whole sectors. An
 * entry of the same name (case ignored) is replaced, otherwise one is appended.
 */
public class DffUtil {

    public static final int SECTOR = 2048;
    public static final int ENTRY = 32;
    public static final int NAME_LENGTH = 24;

    public DffUtil(String imgPath, String dirPath, String filePath, String fileName) throws IOException {
        byte[] data = Files.readAllBytes(new File(filePath).toPath());
        int sectors = (data.length + SECTOR - 1) / SECTOR;

        try (RandomAccessFile dir = new RandomAccessFile(dirPath, "rw");
             RandomAccessFile img = new RandomAccessFile(imgPath, "rw")) {
            long entries = dir.length() - dir.length() % ENTRY;
            long entryPosition = entries;
            int offset = -1;
            byte[] entry = new byte[ENTRY];
            for (long position = 0; position < entries; position += ENTRY) {
                dir.seek(position);
                dir.readFully(entry);
                ByteBuffer buffer = ByteBuffer.wrap(entry).order(ByteOrder.LITTLE_ENDIAN);
                if (readName(entry).equalsIgnoreCase(fileName)) {
                    entryPosition = position;
                    // The old place is reused when the new file fits in it.
                    if (sectors <= buffer.getInt(4)) offset = buffer.getInt(0);
                    break;
                }
            }
            if (offset < 0) {
                offset = (int) ((img.length() + SECTOR - 1) / SECTOR);
            }

            img.seek((long) offset * SECTOR);
            img.write(data);
            img.write(new byte[sectors * SECTOR - data.length]);

            ByteBuffer buffer = ByteBuffer.allocate(ENTRY).order(ByteOrder.LITTLE_ENDIAN);
            buffer.putInt(offset).putInt(sectors);
            byte[] name = fileName.getBytes(StandardCharsets.US_ASCII);
            buffer.put(name, 0, Math.min(name.length, NAME_LENGTH - 1));
            dir.seek(entryPosition);
            dir.write(buffer.array());
        }
    }

    private static String readName(byte[] entry) {
        int end = 8;
        while (end < ENTRY && entry[end] != 0) end++;
        return new String(entry, 8, end - 8, StandardCharsets.US_ASCII);
    }
}
