/*
 * Downloads one URL into a file under a save directory on a background thread. It reports start,
 * throttled progress and completion to a DownloadInterface on the UI thread. The connection and
 * both streams are kept in fields so onCleanResource, run from the finally block, can close
 * whatever was opened on any exit path. A successful download yields a DownloadCompleteEvent
 * carrying the file. An HTTP error, any exception or a cancellation yields one with a null file
 * and result false.
 */
package com.quaradex.cleogtavc.download;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.util.Log;

import com.quaradex.cleogtavc.utils.FileUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadAsyncTask extends AsyncTask<Void, DownloadAsyncTask.DownloadUpdateEvent, DownloadAsyncTask.DownloadCompleteEvent> {

    public static final String TAG = "DownloadAsyncTask";

    /**
     * Minimum time, in milliseconds, between two progress events.
     */
    public static final int MIN_UPDATE_INTERVAL = 200;
    /**
     * The context is held weakly and only used for the media scan, which is skipped if the context
     * is gone.
     */
    private WeakReference<Context> mContextWeakReference;
    private HttpURLConnection mHttpURLConnection;
    private InputStream mInputStream;
    private OutputStream mOutputStream;
    private File mFile;
    private String mUrl;
    private String mSavePath;
    private DownloadInterface mDownloadInterface;

    public DownloadAsyncTask(Context context, String url, String savePath, DownloadInterface downloadInterface) {
        this.mContextWeakReference = new WeakReference<>(context);
        this.mUrl = url;
        this.mSavePath = savePath;
        this.mDownloadInterface = downloadInterface;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        Log.d(TAG, "onPreExecute");
        mDownloadInterface.onStart();
    }

    @Override
    protected DownloadCompleteEvent doInBackground(Void... params) {
        Log.d(TAG, "doInBackground");
        try {
            URL httpUrl = new URL(mUrl);
            Log.d(TAG, "doInBackground: URL " + httpUrl);
            mHttpURLConnection = (HttpURLConnection) httpUrl.openConnection();
            mHttpURLConnection.setRequestMethod("GET");
            mHttpURLConnection.setConnectTimeout(10000);
            mHttpURLConnection.setReadTimeout(30000);
            mHttpURLConnection.setInstanceFollowRedirects(true);
            mHttpURLConnection.setUseCaches(true);
            mHttpURLConnection.setDoInput(true);
            mHttpURLConnection.connect();

            // Redirects are followed automatically, so only final status codes of 400 or above
            // fail here, before any file is created.
            if (mHttpURLConnection.getResponseCode() >= 400) {
                return new DownloadCompleteEvent(null, false);
            }

            // The length is -1 when the server does not send one. Progress is then negative, never
            // exceeds lastProgress, and no updates are published.
            long fileLength = mHttpURLConnection.getContentLength();
            Log.d(TAG, "doInBackground: File Length " + fileLength);
            mInputStream = new BufferedInputStream(mHttpURLConnection.getInputStream());

            // The saved file takes its name from the URL path through FileUtil, and an existing
            // file with that name is overwritten.
            String fileName = FileUtil.getFileName(httpUrl.getPath());
            Log.d(TAG, "doInBackground: File Name " + fileName);

            File dir = new File(mSavePath);
            Log.d(TAG, "doInBackground: dir " + dir);
            if (!dir.exists()) {
                dir.mkdirs();
            }

            mFile = new File(dir, fileName);
            Log.d(TAG, "doInBackground: mFile " + mFile);
            // If the directory could not be made, opening the stream throws and the catch block
            // returns a failure event.
            mOutputStream = new FileOutputStream(mFile);
            byte[] data = new byte[1024];
            int count = 0;
            long totalReceived = 0;
            int lastProgress = 0;
            long interval = System.currentTimeMillis();
            while ((count = mInputStream.read(data)) != -1) {
                totalReceived += count;

                // Cancellation is checked after each read and before writing. A cancelled download
                // deletes the partial file instead of finishing it.
                if (isCancelled()) {
                    Log.d(TAG, "doInBackground: isCancelled() " + isCancelled());
                    mFile.delete();
                    return new DownloadCompleteEvent(null, false);
                }

                if (fileLength != 0 && totalReceived != 0) {
                    // Example: fileLength 5000 and totalReceived 1024 give 20. It is published
                    // only if it is above the last published value and more than 200 ms have
                    // passed since the last event.
                    int progress = (int) (totalReceived * 100 / fileLength);
                    if (progress > lastProgress) {
                        long currentTime = System.currentTimeMillis();
                        if (currentTime - interval > MIN_UPDATE_INTERVAL) {
                            interval = System.currentTimeMillis();
                            publishProgress(new DownloadUpdateEvent(fileLength, totalReceived, progress));
                            // lastProgress moves only when an event is actually sent, so a rise
                            // skipped by the time check is sent later.
                            lastProgress = progress;
                        }
                    }
                }

                mOutputStream.write(data, 0, count);
            }
            Log.d(TAG, "doInBackground: Download Complete");
            Log.d(TAG, "doInBackground: File Length " + mFile.length());
            if (mFile != null && mContextWeakReference.get() != null) {
                // Registers the finished file with the media scanner so other apps can see it; the
                // scan runs asynchronously.
                MediaScannerConnection.scanFile(mContextWeakReference.get(), new String[]{mFile.toString()}, null, null);
                Log.d(TAG, "doInBackground: Scan File");
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A partly written file is not left under the final name.
            if (mFile != null) {
                mFile.delete();
            }
            return new DownloadCompleteEvent(null, false);
        } finally {
            // Runs for every return above, including the early error and cancel returns, so the
            // streams and connection are always released.
            onCleanResource();
        }
        // Reached only when the read loop ends at end of stream.
        return new DownloadCompleteEvent(mFile, true);
    }

    @Override
    protected void onProgressUpdate(DownloadUpdateEvent... progress) {
        super.onProgressUpdate(progress);
        Log.d(TAG, "onProgressUpdate: Progress: " + progress[0].progress);
        mDownloadInterface.onUpdate(progress[0]);
    }

    @Override
    protected void onPostExecute(DownloadCompleteEvent result) {
        super.onPostExecute(result);
        Log.d(TAG, "onPostExecute: Result: " + result.result);
        mDownloadInterface.onComplete(result);
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        Log.d(TAG, "onCancelled");
        mDownloadInterface.onComplete(new DownloadCompleteEvent(null, false));
    }

    /**
     * Each close is wrapped in its own try, so one failure does not stop the others. The output is
     * flushed before it is closed.
     */
    private void onCleanResource() {
        try {
            if (mInputStream != null) {
                mInputStream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            if (mOutputStream != null) {
                mOutputStream.flush();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            if (mOutputStream != null) {
                mOutputStream.close();
            }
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
    }

    //Events
    public interface DownloadInterface {
        void onStart();

        void onUpdate(DownloadUpdateEvent event);

        void onComplete(DownloadCompleteEvent event);
    }

    //Event Classes
    public class DownloadUpdateEvent {
        public long totalLength;
        public long downloadedLength;
        public int progress;

        public DownloadUpdateEvent(long totalLength, long downloadedLength, int progress) {
            this.totalLength = totalLength;
            this.downloadedLength = downloadedLength;
            this.progress = progress;
        }
    }

    /**
     * file is null whenever result is false, and set to the saved file when result is true.
     */
    public class DownloadCompleteEvent {
        public File file;
        public boolean result;

        public DownloadCompleteEvent(File file, boolean result) {
            this.file = file;
            this.result = result;
        }
    }

}
