/*
 * Clears one fixed app data folder under external storage on a background thread, keeping any file
 * whose extension is "b", then shows a toast. DeleteCache is an AsyncTask. Its doInBackground
 * calls the recursive deleteDirectory on that path and catches any exception. Its onPostExecute
 * then runs on the UI thread whatever doInBackground returned.
 */
package com.ralberel.packages.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.ralberel.packages.elements.ElementList;

import java.io.File;

public class DelManager {

    private static final String TAG = "DelManager";

    /**
     * An AsyncTask instance can be executed only once, so each clearing run needs a new
     * DeleteCache.
     */
    public static class DeleteCache extends AsyncTask<String, String, String> {

        /**
         * The context is used only to build the toast, and it stays referenced until the task
         * finishes.
         */
        @SuppressLint("StaticFieldLeak")
        private Context context;
        private ElementList elementList;

        public DeleteCache(Context context, ElementList elementList) {
            this.context = context;
            this.elementList = elementList;
        }

        @Override
        protected String doInBackground(String... aurl) {

            try {
                // The folder path is the external storage root followed by a fixed relative path.
                // Because exceptions are caught here, the task still completes normally and
                // onPostExecute runs.
                File f = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/com.rockstargames.gtavc");
                deleteDirectory(f);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String unused) {
            Toast toast = Toast.makeText(context, "Successfully clear DATA folder", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
            toast.show();
        }

        // Recursively deletes the folder, keeping files with the ".b" extension
        static void deleteDirectory(File path) {
            // A path that is not a directory, including one that does not exist, is left
            // untouched.
            if (path.isDirectory()) {
                String[] children = path.list();
                for (int i = 0; i < children.length; i++) {
                    File file = new File(path, children[i]);
                    // The extension is the text after the last dot of the full path. For example,
                    // "/d/files/save.b" gives "b" and "/d/files/data.bin" gives "bin". A path with
                    // no dot yields the whole path.
                    final String substring = file.getPath().substring(file.getPath().lastIndexOf(".") + 1);
                    // Matching entries are kept. A folder whose name ends in ".b" is kept whole,
                    // with everything inside it.
                    if (substring.equals("b")) {
                        Log.d(TAG, "b ? " +  String.valueOf( file.getName()) + " " + substring);
                    } else {
                        if (file.isDirectory()) {
                            // The subfolder is emptied first because File.delete fails on a
                            // directory that still has entries.
                            DelManager.DeleteCache.deleteDirectory(file);
                            file.delete();
                        } else {
                            file.delete();
                        }
                    }
                }
                // If a ".b" file was kept somewhere inside, this folder is not empty and this
                // delete returns false. The folder then stays, holding only the kept files.
                path.delete();
            }
        }

    }


}
