/*
 * Extracts a zip archive found on external storage into the same folder on an AsyncTask background
 * thread, then deletes the archive and tells the caller through FragmentCallback.onTaskDone. The
 * archive path is built from two constructor strings, and doInBackground records the archive and
 * any failure in fields that onPostExecute reads afterwards.
 */
package com.ralberel.packages.util;

import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import com.ralberel.packages.interfaces.FragmentCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipManager {

    private static final String   TAG               = "ZipManager";

    /**
     * Extracts a downloaded zip in the background into the folder that holds it, then, unless the
     * extraction failed, deletes the archive and notifies the callback. The result is always null.
     */
    public static class UnzipFileAsync extends AsyncTask<String, String, String> {

        /**
         * Parsed as a URI, and only its last path segment is kept as the archive name.
         */
        private String DownloadPath;
        /**
         * Appended to the external storage root as plain text, so it needs a leading separator.
         */
        private String DownloadFile;
        private FragmentCallback mFragmentCallback;

        /**
         * Set in doInBackground and read in onPostExecute, which AsyncTask runs after the
         * background work ends.
         */
        private File file;
        private boolean failed;

        public UnzipFileAsync(FragmentCallback fragmentCallback, String downloadPath, String downloadFile) {
            super();
            mFragmentCallback = fragmentCallback;
            DownloadPath = downloadPath;
            DownloadFile = downloadFile;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... strings) {
            Log.d("ZipManager", "UnZipper");

            int size;
            // One buffer is reused for every entry in the archive.
            int BUFFER_SIZE = 8192;
            byte[] buffer = new byte[BUFFER_SIZE];

            // For example, a path ending in "/files/pack.zip" gives the file name "pack.zip".
            String fullPath = Uri.parse(DownloadPath).getPath();
            String fileName = fullPath.substring(fullPath.lastIndexOf('/') + 1);

            File SDCardRoot = Environment.getExternalStorageDirectory();
            // For example, root "/storage/emulated/0" and "/Packages" give
            // "/storage/emulated/0/Packages".
            File zipDir = new File(SDCardRoot.getAbsolutePath() + DownloadFile);
            file = new File(zipDir, fileName);

            Log.d("ZipManager", "DIR " + DownloadFile + " fileName " + fileName);
            try (ZipInputStream zin = new ZipInputStream(new FileInputStream(file))) {
                ZipEntry zipEntry = null;

                while ((zipEntry = zin.getNextEntry()) != null) {
                    Log.d("ZipManager", "zipEntry != null");
                    // The entry name may hold ".." parts, so the path is checked in canonical form
                    // before anything is written.
                    String binFilePath = zipDir + "/" + zipEntry.getName();
                    File binFile = new File(binFilePath);
                    // skip entries that would be written outside the target folder
                    if (!binFile.getCanonicalPath().startsWith(zipDir.getCanonicalPath() + File.separator)) {
                        zin.closeEntry();
                        continue;
                    }
                    if (!zipEntry.isDirectory()) {
                        Log.d("ZipManager", "! zipEntry.isDirectory()");
                        // Archives need not list a file's folders before it.
                        binFile.getParentFile().mkdirs();
                        try (FileOutputStream fis = new FileOutputStream(binFilePath)) {
                            // The read returns -1 at the end of the current entry, which ends this
                            // loop without reading into the next entry.
                            while ((size = zin.read(buffer)) > 0) {
                                fis.write(buffer, 0, size);
                            }
                        }
                    } else {
                        Log.d("ZipManager", "zipEntry.isDirectory()");
                        binFile.mkdirs();
                    }
                    // Closing the entry moves the stream on, so the next getNextEntry starts at
                    // the following entry.
                    zin.closeEntry();
                }
                zin.close();
            } catch (Exception e) {
                // Any error, including a missing archive, lands here; files already extracted stay
                // on disk.
                failed = true;
            } finally {
                Log.d("ZipManager", "finally");
            }

            return null;
        }

        @Override
        protected void onProgressUpdate(String... values) {
            Log.d("ZipManager", "progress " + Arrays.toString(values));

        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            // When the task is cancelled this runs in place of onPostExecute, so the archive is
            // neither deleted nor reported.
            Variables.PPP = 0;
            Log.d("ZipManager", "onCancelled");
        }

        @Override
        protected void onPostExecute(String s) {
            // A failed extraction keeps the archive and reports nothing. The callback fires only
            // when the archive is actually deleted.
            if (!failed && file != null && file.exists()) {
                if (file.delete()) {
                    mFragmentCallback.onTaskDone();
                    Log.d("ZipManager", "UnzipComplete: " + file.getName());
                }
            }

        }
    }



}
