/*
 * Downloads a zip archive over HTTP in an AsyncTask and saves it to a folder under external
 * storage. It then unpacks the archive there and passes the first and last extracted entries to
 * ImgInstaller to add to gta3.img, and the zip is deleted afterwards. Progress, stop requests and
 * the result message flow through static fields of Variables. prggr carries the percent, closer
 * asks the copy loop to stop, prr flags a failure, and img holds the toast text. onPreExecute
 * resets the message, doInBackground does all the work, and onPostExecute or onCancelled reset the
 * shared counters.
 */
package com.ralberel.packages.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.ralberel.packages.elements.ElementList;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class FileManagerIMG {

    private static final String TAG = "FileManagerIMG";

    /**
     * An AsyncTask instance runs only once, so each download needs a new DownloadFileAsync. Its
     * fields carry state from doInBackground to onPostExecute and onCancelled.
     */
    @SuppressLint("StaticFieldLeak")
    public static class DownloadFileAsync extends AsyncTask<String, String, String> {

        @SuppressLint("StaticFieldLeak")
        public Context context;
        /**
         * The connection and both streams are fields so that onCancelled and the finally block can
         * close them.
         */
        private HttpURLConnection mHttpURLConnection;
        private InputStream input;
        private OutputStream output;

        /**
         * dir is the target folder and file is the saved zip inside it. onPostExecute deletes file
         * after extraction.
         */
        private File dir = null;
        private File file;
        private RandomAccessFile randomAccessFile;

        boolean started = true;
        private String[] filePaths = null;
        private ElementList elementList;
        private String fileName = null;
        private int counts;
        String modelPath;
        String imgPath;
        /**
         * moma holds the full path of the first extracted entry.
         */
        String moma;
        /**
         * nextDffPath is overwritten by every later entry, so it ends up holding the last one.
         */
        String nextDffPath;
        private Handler handler = new Handler();
        private String fileExt;

        private String txdName;

        public DownloadFileAsync(Context context, ElementList elementList) {
            this.context = context;
            this.elementList = elementList;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A message left by an earlier run without gta3.img is not carried over.
            Variables.img = "Installed to a gta3.img";
        }

        /**
         * Only aurl[0], the URL, is read.
         */
        @Override
        protected String doInBackground(String... aurl) {
            int count;
            try {
                //file input is from the url
                URL url = new URL(aurl[0]);
                Log.d(TAG, "doInBackground: URL " + url);
                if (isOnline(context)) {
                    mHttpURLConnection = (HttpURLConnection) url.openConnection();
                    mHttpURLConnection.setRequestMethod("GET");
                    mHttpURLConnection.setConnectTimeout(10000);
                    mHttpURLConnection.setReadTimeout(30000);
                    mHttpURLConnection.setInstanceFollowRedirects(true);
                    mHttpURLConnection.setUseCaches(false);
                    mHttpURLConnection.setDoInput(true);
                    mHttpURLConnection.connect();
                    // Redirects are followed, so codes below 400 continue. A status of 400 or
                    // above, such as 404, sets prr to 1 and throws into the catch below, which
                    // ends the task. file is still null then, so onPostExecute shows nothing.
                    final int code = mHttpURLConnection.getResponseCode();
                    if (code < 400) {
                    }
                    else{
                        Variables.prr = 1;
                        throw new Exception();
                    }
                } else { try {Log.d(TAG,"mHttpURLConnection.disc_starter");
                    if (mHttpURLConnection != null) {
                        mHttpURLConnection = null;
                    }Log.d(TAG,"mHttpURLConnection.disc_finished"); } catch(Exception e){e.printStackTrace();} ;
                    Variables.prr = 0;
                    Variables.prgr = 0;
                    Variables.PPP = 0;
                    Variables.prggr = 0;
                }


                //lenghtOfFile is used for calculating download progress
                long lenghtOfFile = mHttpURLConnection.getContentLength();
                Log.d("ANDRO_ASYNC", "Lenght of file: " + lenghtOfFile);
                input = new BufferedInputStream(mHttpURLConnection.getInputStream());
                // The extension is the text after the last dot in the URL path. For example,
                // "/mods/car.zip" gives "zip".
                String fileName1 = url.getPath();
                fileName1 = fileName1.substring(fileName1.lastIndexOf('.') + 1);
                fileExt = fileName1;
                //file name of recieved  file

                if (!elementList.getNameSavedFile().equals("")) {
                    // A saved name from elementList such as "car" becomes "car.zip". An empty
                    // saved name falls back to the last segment of the URL path.
                    fileName = elementList.getNameSavedFile() + "." + fileExt;
                } else {
                    fileName = url.getPath().substring(url.getPath().lastIndexOf('/') + 1);
                }


                Log.d(TAG, "doInBackground: Externsion File " + fileExt);
                //get to any desired folder
                File extStorageDirectory = Environment.getExternalStorageDirectory();
                // This is the fixed location of the image file that ImgInstaller writes into.
                imgPath = extStorageDirectory.getAbsolutePath() + "/Android/data/com.rockstargames.gtasa/files/texdb/gta3.img";
                dir = new File(extStorageDirectory.getAbsolutePath() + elementList.getPathSavedFile());
                // The folder is created before opening the output, because FileOutputStream fails
                // when the parent folder is missing.
                dir.mkdirs(); // this creates the folder to download into
                file = new File(dir, fileName);

                output = new FileOutputStream(file);
                byte data[] = new byte[1024];
                long total = 0;

                // Each pass reads up to 1024 bytes. The loop ends at end of stream or once the
                // task is cancelled.
                while ((count = input.read(data)) != -1 && !isCancelled()) {
                    total += count;

                    // The percent is computed in long before the cast, so total*100 does not
                    // overflow for large files. For example, 512 of 2048 bytes gives 25.
                    publishProgress("" + (int) ((total * 100) / lenghtOfFile));

                    // onProgressUpdate does nothing, so the same percent is also kept in
                    // Variables.prggr.
                    Variables.prggr = (total * 100) / lenghtOfFile;
                    Log.d("FileManagerIMG", "PROGRESS PRGG " + Variables.prggr);
                    Variables.prgr = 1;

                    output.write(data, 0, count);
                    // closer is checked after the chunk is written, so a stop request takes effect
                    // within one chunk.
                    if (Variables.closer) {

                        Log.d(TAG, "closer " + Variables.closer);
                        Log.d(TAG, "closer break");
                        break;
                    }
                }


                // On abort, the partial zip is deleted, the connection and streams are released,
                // and the counters are reset. Because the file is gone, onPostExecute shows no
                // toast. The finally block still runs and resets closer.
                if (isCancelled() || Variables.closer) {
                    Log.d(TAG, "isCancelled_IMG");
                    if (file != null) try {
                        file.delete();
                    } catch (Exception e) {
                        Log.d(TAG, "Error deleting file");
                    }
                    try{Log.d(TAG,"mHttpURLConnection.disc_starter");
                        if (mHttpURLConnection != null) {
                            mHttpURLConnection.disconnect();
                            mHttpURLConnection = null;
                        }Log.d(TAG,"mHttpURLConnection.disc_finished"); } catch(Exception e){e.printStackTrace();} ;
                    if (input != null) {
                        Log.d(TAG, "input closing");
                        input.close();
                        input = null;
                    }
                    if (output != null) {
                        Log.d(TAG, "output flushing");
                        output.flush();
                        output.close();
                        output = null;
                    }
                    Variables.prr = 0;
                    Variables.prgr = 0;
                    Variables.PPP = 0;
                    Variables.prggr = 0;
                    return null;
                }


                // Unpack the downloaded archive next to it
                String fullPath;
                // Extraction reads back the zip that was just saved.
                ZipInputStream zis = new ZipInputStream(new FileInputStream(file));


                ZipEntry ze = zis.getNextEntry();
                // The trailing separator makes the prefix test match only paths inside dir.
                // Without it, "/sd/mods" would also match "/sd/mods2/x".
                String dirCanonicalPath = dir.getCanonicalPath() + File.separator;
                while (ze != null) {
                    fullPath = dir + "/" + ze.getName();

                    // Entries whose canonical path leaves dir, for example a name starting with
                    // "../", are skipped and never written.
                    if (!new File(fullPath).getCanonicalPath().startsWith(dirCanonicalPath)) {
                        Log.d(TAG, "skipping entry " + ze.getName());
                        zis.closeEntry();
                        ze = zis.getNextEntry();
                        continue;
                    }

                    // The first accepted entry goes to moma, and each later entry replaces
                    // nextDffPath. With entries a, b and c, moma is a and nextDffPath is c.
                    if (moma != null) {
                        Log.d(TAG, "moma!=null ");
                        nextDffPath = fullPath;
                    } else {
                        Log.d(TAG, "moma!=null else");
                        moma = fullPath;
                    }
                    File newFile = new File(fullPath);

                    // For a file entry, zis.read returns only the current entry's bytes and
                    // signals the end at that entry's boundary. The data buffer is reused for this
                    // copy.
                    if (!ze.isDirectory()) {

                        int len;
                        // Archives need not list a file's folders before it.
                        newFile.getParentFile().mkdirs();
                        FileOutputStream fos = new FileOutputStream(fullPath);
                        Log.d(TAG, "filename " + fullPath);

                        while ((len = zis.read(data)) > 0) {
                            Log.d(TAG, "lendo= " + len);
                            fos.write(data, 0, len);
                            Log.d(TAG, "lenposkle= " + len);
                        }
                        fos.close();
                    } else {
                        // Directory entries only create folders.
                        newFile.mkdirs();
                    }
                    zis.closeEntry();
                    System.out.println("zis.closeEntry");
                    ze = zis.getNextEntry();
                }

                zis.close();
                System.out.println("zis.close");

                try {
                    Log.d(TAG, "moma " + moma);
                    Log.d(TAG, "moma2 " + nextDffPath);
                    File f2 = new File(imgPath);

                    // The install runs only when gta3.img exists. Otherwise the toast text becomes
                    // the not-found message.
                    if (f2.exists()) {
                        new ImgInstaller(imgPath, moma, txdName);
                    } else {
                        Variables.img = "File gta3.img not found.";
                    }


                } catch (IOException e) {
                    // An IOException from ImgInstaller also leaves the not-found message for the
                    // toast.
                    Variables.img = "File gta3.img not found.";
                    e.printStackTrace();
                }


                // The downloaded zip path is passed to the media scanner, and the scan result is
                // ignored.
                filePaths = new String[]{file.toString()};
                MediaScannerConnection.scanFile(context, filePaths, null, new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                    }
                });

                // An analytics event records the saved file name.
                Helper.sendEventFireBase(context, context.getPackageName(), "DownloadFile", fileName);

            } catch (Exception e) {
                // A failed download or install must not end with the installed message.
                Variables.prr = 1;
                return null;

            }  finally {
                // This runs after success, abort and error alike. closer is reset here so the next
                // download is not stopped at once.
                Log.d(TAG, "finally");
                Variables.closer = false;
                try{
                    // A second install happens only when the archive had more than one accepted
                    // entry and gta3.img was found. If it fails, prr is set to 1, which suppresses
                    // the toast.
                    if(nextDffPath != null){
                        if(!Variables.img.equals("File gta3.img not found.")){
                            Log.d(TAG,"moma2 installing next dff");
                            new ImgInstaller(imgPath, nextDffPath, txdName);
                        }else{
                            Log.d(TAG,"moma2 installing fail");
                        }
                    }
                } catch(Exception e2e){Log.d(TAG,"moma2 installing fail"); Variables.prr = 1;}
                Log.d(TAG, "potoki off ");
                // Each release step has its own try, so one failure does not skip the rest.
                try{Log.d(TAG,"mHttpURLConnection.disc_starter");
                    if (mHttpURLConnection != null) {
                        mHttpURLConnection.disconnect();
                    }Log.d(TAG,"mHttpURLConnection.disc_finished"); } catch(Exception e2){e2.printStackTrace();} ;
                try {
                    if (input != null)
                        input.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
                try {
                    if (output != null)
                        output.flush();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
                try {
                    if (output != null)
                        output.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }

            }
            return null;
        }

        /**
         * Progress is not shown from here; the percent lives in Variables.prggr.
         */
        @Override
        protected void onProgressUpdate(String... progress) {
        }

        /**
         * This runs instead of onPostExecute after cancel(). It releases the connection and
         * streams, and resets the counters and closer.
         */
        @Override
        protected void onCancelled() {
            super.onCancelled();
            Log.d(TAG, "onCancelled");

            try {
                if (input != null) {
                    input.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            try {
                if (output != null)
                    output.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (output != null)
                    output.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (mHttpURLConnection != null) {
                    mHttpURLConnection.disconnect();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            Variables.prr = 0;
            Variables.prgr = 0;
            Variables.PPP = 0;
            Variables.prggr = 0;
            Variables.closer = false;
        }


        @Override
        protected void onPostExecute(String unused) {

            // The zip is deleted after extraction. The toast appears only when that delete
            // succeeds and no HTTP error or failure was flagged.
            if (file != null && file.exists()) {
                // file.delete() returns false when the zip cannot be removed, and then neither
                // branch below runs.
                if (file.delete()) {


                    // When a failure was flagged, the counters are reset without a toast.
                    if (Variables.prr >= 1) {
                        Variables.prr = 0;
                        Variables.prgr = 0;
                        Variables.PPP = 0;
                        Variables.prggr = 0;
                    } else {
                        // The toast text is Variables.img, either the installed message or the
                        // not-found message.
                        Toast toast = Toast.makeText(context, Variables.img, Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
                        toast.show();


                        Variables.prr = 0;
                        Variables.prgr = 0;
                        Variables.PPP = 0;
                        Variables.prggr = 0;
                        Log.d("PPP=0", String.valueOf(Variables.PPP));
                        Log.d("after del PRG ", String.valueOf(Variables.prgr));
                        Log.d(TAG, "downloadComplete: " + file.getName() + " deleted");
                    }
                }
            }


        }

    }

    /**
     * Returns true only when an active network exists and reports being connected.
     */
    static boolean isOnline(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ninfo = cm.getActiveNetworkInfo();
        return ninfo != null && ninfo.isConnected();
    }

}
