package com.quaradex.cleogtavc.download;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.quaradex.cleogtavc.AppTestCase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadAsyncTaskTest extends AppTestCase {

    @Test
    public void anUnreachableHostEndsWithAFailedEventAndNoFile() {
        // No mod host runs in this test, so nothing answers at mods.example.
        List<DownloadAsyncTask.DownloadCompleteEvent> events = new ArrayList<>();
        File folder = RuntimeEnvironment.getApplication().getExternalFilesDir(null);
        new DownloadAsyncTask(RuntimeEnvironment.getApplication(), "https://mods.example/mods/super_jump.zip",
                folder.getPath(), new DownloadAsyncTask.DownloadInterface() {
            public void onStart() { }
            public void onUpdate(DownloadAsyncTask.DownloadUpdateEvent event) { }
            public void onComplete(DownloadAsyncTask.DownloadCompleteEvent event) { events.add(event); }
        }).execute();

        waitFor(() -> !events.isEmpty());
        assertFalse(events.get(0).result);
        assertNull(events.get(0).file);
        assertFalse(new File(folder, "super_jump.zip").exists());
    }
}
