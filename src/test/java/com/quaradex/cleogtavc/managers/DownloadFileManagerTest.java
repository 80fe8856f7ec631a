/*
 * Checks that DownloadFileManager.requestFile ties each completion callback to its own
 * DownloadManager request. Two downloads are queued, then the completion broadcast for the second
 * alone is sent twice. Only the second listener may run, and only once, and just one receiver may
 * remain registered.
 */
package com.quaradex.cleogtavc.managers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Intent;

import com.quaradex.cleogtavc.AppTestCase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

public class DownloadFileManagerTest extends AppTestCase {

    /**
     * Sends the system's download-complete broadcast for the given id, then runs pending work so
     * that receivers have handled it before this returns.
     */
    private static void finish(Application app, long id) {
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        idle();
    }

    @Test
    public void eachListenerHearsOnlyItsOwnDownloadOnce() {
        Application app = RuntimeEnvironment.getApplication();
        List<String> heard = new ArrayList<>();
        DownloadFileManager.requestFile(app, "https://mods.example/a.zip", "a.zip", "A", () -> heard.add("a"));
        DownloadFileManager.requestFile(app, "https://mods.example/b.zip", "b.zip", "B", () -> heard.add("b"));
        // The download manager numbers the requests from 0.
        long second = shadowOf((DownloadManager) app.getSystemService(Application.DOWNLOAD_SERVICE)).getRequestCount() - 1;

        finish(app, second);
        // The repeat broadcast must not call the listener a second time.
        finish(app, second);

        assertEquals(List.of("b"), heard);
        // Two requests and one completion leave one receiver registered.
        assertEquals(1, shadowOf(app).getRegisteredReceivers().size());
    }
}
