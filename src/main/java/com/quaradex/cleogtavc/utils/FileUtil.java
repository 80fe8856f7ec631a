/*
 * Static helpers for file paths and files: string slicing on the last '.' or '/', a byte copy
 * under a new name, MIME lookup by extension, copying a local file into a Storage Access Framework
 * tree, and several ways of deleting java.io files and document trees. copyFile builds on
 * getFileName, getMimeType and StringUtil.splitStringSlash, and deleteRecursive ends each step in
 * deleteFile. The path helpers assume '/' as the separator.
 */
package com.quaradex.cleogtavc.utils;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.webkit.MimeTypeMap;

import androidx.documentfile.provider.DocumentFile;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Objects;

public class FileUtil {
    public static final String TAG = FileUtil.class.getSimpleName();

    /**
     * Returns the text after the last dot, or "" for null. With no dot, lastIndexOf gives -1, so
     * the whole path comes back: "a/readme" gives "a/readme", while "a/b.tar.gz" gives "gz".
     */
    public static String getExtensionFile(String path) {
        if (path == null) return "";
        return path.substring(path.lastIndexOf(".") + 1);
    }

    public static String getExtensionFile(File file) {
        return file.getAbsolutePath().substring(file.getAbsolutePath().lastIndexOf(".") + 1);
    }

    public static String getFileName(File file) {
        return file.getAbsolutePath().substring(file.getAbsolutePath().lastIndexOf('/') + 1);
    }

    /**
     * "dir/sub/x.csa" gives "x.csa"; a path with no slash is returned whole.
     */
    public static String getFileName(String path) {
        if (path == null) return "";
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * Keeps the trailing slash, so the result can be joined straight to a file name: "/a/b/c.txt"
     * gives "/a/b/".
     */
    public static String getPathWithOutFileName(File file) {
        return file.getAbsolutePath().substring(0, file.getAbsolutePath().lastIndexOf('/') + 1);
    }

    /**
     * With no slash the result is "", since the end index is -1 + 1 = 0.
     */
    public static String getPathWithOutFileName(String path) {
        return path.substring(0, path.lastIndexOf('/') + 1);
    }

    /**
     * Writes a byte copy of oldPath next to it under newFileName and returns the new absolute
     * path; the source file stays in place, an existing target is overwritten, and IO errors reach
     * the caller.
     */
    public static String changeFileName(String oldPath, String newFileName) throws IOException {
        File file = new File(oldPath);

        String newPath = getPathWithOutFileName(oldPath) + newFileName;

        File newFile = new File(newPath);

        try (InputStream in = new FileInputStream(file);
             OutputStream out = new FileOutputStream(newFile)) {
            byte[] buffer = new byte[1024];
            int count;
            while ((count = in.read(buffer)) > 0) {
                out.write(buffer, 0, count);
            }
        }

        return newFile.getAbsolutePath();
    }

    /**
     * Gives the folder part of file relative to the app's external files directory, with slashes
     * at both ends: root "/s/files" and file "/s/files/a/b.txt" give "/a/". The start index is
     * just the root's length, so the file is expected to lie under that root.
     */
    public static String getPathWithOutRootFolderAndFileName(Context context, File file) {
        String rootPath = String.valueOf(context.getExternalFilesDir(null));


        return file.getAbsolutePath().substring(rootPath.length(), file.getAbsolutePath().lastIndexOf('/') + 1);
    }

    public static String getMimeType(File file) {

        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(FileUtil.getExtensionFile(file));

        if (mime == null) {
            // Unknown or missing extensions fall back to the wildcard type, so copyFile always
            // passes a non-null MIME type to createFile.
            mime = "*/*";
        }

        return mime;
    }

    /**
     * Copies file into the document tree at folderUri, under the relative folder
     * pathWithoutFileName, creating missing folders and the file. Exceptions during the write are
     * printed and swallowed, so the caller gets no signal of failure.
     */
    public static void copyFile(Context context, File file, String pathWithoutFileName, Uri folderUri) {
        final String name = FileUtil.getFileName(file);

        String mimeType = FileUtil.getMimeType(file);
        Log.d(TAG, "copyFile: name: " + name);
        Log.d(TAG, "copyFile: mimeType: " + mimeType);

        // "/a/b/" yields ["", "a", "b"]: split drops trailing empty strings, and the loop below
        // skips the leading one.
        String[] pathArray = StringUtil.splitStringSlash(pathWithoutFileName);


        DocumentFile root = DocumentFile.fromTreeUri(context, folderUri);
        Log.d(TAG, "copyFile: tree folder: " + root);

        if (root != null) {
            for (String dir : pathArray) {
                // root becomes null if createDirectory fails; this check then stops the descent
                // and the write below is skipped.
                if (!dir.isEmpty() && root != null) {
                    DocumentFile folder = root.findFile(dir);
                    if (folder == null) {
                        root = root.createDirectory(dir);
                    } else {
                        root = folder;
                    }
                }
            }
        }


        DocumentFile outFile;

        if (root != null) {
            try {
                // An existing document of that name is reused and overwritten rather than a second
                // one being created.
                outFile = root.findFile(name);
                if (outFile == null) {
                    outFile = root.createFile(mimeType, name);
                }

                // "wt" truncates a longer document of the same name before it is written over.
                try (OutputStream outStream = context.getContentResolver().openOutputStream(outFile.getUri(), "wt");
                     InputStream inputStream = new FileInputStream(file)) {
                    int bytesRead;
                    byte[] buffer = new byte[1024];

                    // -1 marks the end of the source; each pass writes only the bytesRead valid
                    // bytes of the 1 KB buffer.
                    while ((bytesRead = inputStream.read(buffer)) != -1) {
                        outStream.write(buffer, 0, bytesRead);
                    }

                    outStream.flush();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Tries three deletes in turn, each only while the file still exists: direct, through the
     * canonical path, and Context.deleteFile, which looks the bare name up in the app's private
     * files directory. An IOException from resolving the canonical path is printed and ends the
     * attempt.
     */
    public static void deleteFile(Context context, File file) {
        try {
            file.delete();

            if (file.exists()) {
                file.getCanonicalFile().delete();

                if (file.exists()) {
                    context.deleteFile(file.getName());
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts only when the tree's name is exactly "com.rockstargames.gtavc". Every direct child
     * except "files" is deleted; inside "files", entries whose extension is "b" or "set" are kept
     * and the rest deleted, so "gta_vc.set" stays and "log.txt" goes.
     */
    public static void deleteAllFilesInFolder(Context context, Uri folderUri) {
        DocumentFile folder = DocumentFile.fromTreeUri(context, folderUri);
        if (folder != null) {
            Log.d(TAG, "folder: " + folder.getName());
            if (Objects.equals(folder.getName(), "com.rockstargames.gtavc")) {
                for (DocumentFile file : folder.listFiles()) {
                    if (Objects.equals(file.getName(), "files")) {
                        for (DocumentFile file1 : file.listFiles()) {
                            if (Objects.equals(FileUtil.getExtensionFile(file1.getName()), "b") || Objects.equals(FileUtil.getExtensionFile(file1.getName()), "set")) {
                                Log.d(TAG, "Saved file: " + file1.getName());
                            } else {
                                Log.d(TAG, "file deleted: " + file1.getName());
                                file1.delete();
                            }
                        }
                    } else {
                        Log.d(TAG, "file deleted: " + file.getName());
                        file.delete();
                    }

                }
            } else {
                Log.d(TAG, "other folder");
            }
        }
    }

    /**
     * Deletes the document the tree URI points at; nothing happens when fromTreeUri returns null.
     */
    public static void deleteFile(Context context, Uri folderUri) {
        DocumentFile folder = DocumentFile.fromTreeUri(context, folderUri);
        if (folder != null) folder.delete();
    }

    /**
     * Depth first: children go before their folder, because File.delete fails on a non-empty
     * directory. Each entry goes through deleteFile(Context, File) with its fallbacks.
     */
    public static void deleteRecursive(Context context, File fileOrDirectory) {
        if (fileOrDirectory.isDirectory()) {
            File[] children = fileOrDirectory.listFiles();
            if (children != null && children.length > 0) {
                for (File child : children) {
                    deleteRecursive(context, child);
                }
            }
        }

        deleteFile(context, fileOrDirectory);

    }

    /**
     * Returns only whether dir itself was removed; results for children are ignored. A missing dir
     * skips the loop and returns false, since File.delete fails on a path that does not exist.
     */
    public static boolean deleteDirectory(File dir) {
        if (dir.exists()) {
            File[] files = dir.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (file.isDirectory()) {
                        deleteDirectory(file); // Рекурсивно удаляем содержимое папки
                    } else {
                        file.delete(); // Удаляем файл
                    }
                }
            }
        }
        return dir.delete(); // Удаляем саму папку
    }

}
