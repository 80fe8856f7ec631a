/*
 * Checks how DownloadAsyncTask ends when a download fails or is cancelled. The download helper
 * starts a task into a folder with a listener that keeps only completion events. Each test waits
 * for the first event, checks that it reports failure, and checks that no file is left behind. The
 * cancel test runs a local JDK HttpServer that stalls mid-response on a latch, so the cancel lands
 * while the file is partly written.
 */
package com.quaradex.cleogtavc.download;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.quaradex.cleogtavc.AppTestCase;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class DownloadAsyncTaskTest extends AppTestCase {

    private static DownloadAsyncTask download(String url, File folder, List<DownloadAsyncTask.DownloadCompleteEvent> events) {
        DownloadAsyncTask task = new DownloadAsyncTask(RuntimeEnvironment.getApplication(), url,
                folder.getPath(), new DownloadAsyncTask.DownloadInterface() {
            public void onStart() { }
            public void onUpdate(DownloadAsyncTask.DownloadUpdateEvent event) { }
            // Start and progress callbacks are ignored; only the completion event is recorded for
            // the assertions.
            public void onComplete(DownloadAsyncTask.DownloadCompleteEvent event) { events.add(event); }
        });
        task.execute();
        return task;
    }

    @Test
    public void anUnreachableHostEndsWithAFailedEventAndNoFile() {
        // No mod host runs in this test, so nothing answers at mods.example.
        List<DownloadAsyncTask.DownloadCompleteEvent> events = new ArrayList<>();
        File folder = RuntimeEnvironment.getApplication().getExternalFilesDir(null);
        download("https://mods.example/mods/super_jump.zip", folder, events);

        waitFor(() -> !events.isEmpty());
        assertFalse(events.get(0).result);
        // A failed download reports no file in its event, and none exists on disk.
        assertNull(events.get(0).file);
        assertFalse(new File(folder, "super_jump.zip").exists());
    }

    @Test
    public void aDownloadCancelledPartwayLeavesNoFile() throws Exception {
        // The server sends half of the file, then the rest once the download has been cancelled.
        CountDownLatch cancelled = new CountDownLatch(1);
        // Port 0 lets the system pick a free port on the loopback address; the URL below reads
        // that port back from getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // The declared length is 20000, but only the first 10000 bytes are sent before the
            // latch, so the client keeps waiting for the rest.
            exchange.sendResponseHeaders(200, 20000);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(new byte[10000]);
                out.flush();
                // Blocks the handler until the test has cancelled the task, holding the download
                // open at its halfway point.
                cancelled.await();
                out.write(new byte[10000]);
            } catch (InterruptedException e) {
                // Wraps the checked interruption, since the handler lambda cannot throw it.
                throw new IllegalStateException(e);
            }
        });
        server.start();
        try {
            List<DownloadAsyncTask.DownloadCompleteEvent> events = new ArrayList<>();
            File folder = RuntimeEnvironment.getApplication().getExternalFilesDir(null);
            File file = new File(folder, "big_mod.zip");
            DownloadAsyncTask task = download("http://mods.example:" + server.getAddress().getPort() + "/big_mod.zip", folder, events);

            // A non-empty file shows that the first half has arrived and is being written.
            waitFor(() -> file.length() > 0);
            task.cancel(true);
            // The handler is released only after cancel, so the response can end and the task can
            // finish and report.
            cancelled.countDown();
            waitFor(() -> !events.isEmpty());
            assertFalse(events.get(0).result);
            // The partly written file must be gone after the cancelled task reports.
            assertFalse(file.exists());
        } finally {
            server.stop(0);
        }
    }
}
