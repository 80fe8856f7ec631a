package com.quaradex.cleogtavc.managers;

import com.quaradex.cleogtavc.utils.HandlerUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipManager {

    public static final String TAG = "ZipManager";

    public static final int MIN_UPDATE_INTERVAL = 200;

    /**
     * Extracts pathDirectionFolder + path into pathDirectionFolder, which must end with a
     * separator because entry names are joined by plain concatenation.
     */
    public static void unzip(String pathDirectionFolder, String path, ZipInterface listener) {
        // onStart, then onComplete or, on any error, onFailed are posted through HandlerUtil;
        // onUpdate is never called here.
        HandlerUtil.post(listener::onStart);

        // Get Files List
        List<File> filesList = new ArrayList<>();

        try (FileInputStream fis = new FileInputStream(pathDirectionFolder + path);
             ZipInputStream zis = new ZipInputStream(new BufferedInputStream(fis))) {
            ZipEntry ze;
            byte[] buffer = new byte[1024];

            while ((ze = zis.getNextEntry()) != null) {
                String name = ze.getName();
                File file = new File(pathDirectionFolder, name);
                String canonicalPath = file.getCanonicalPath();

                // Reject entries that would be written outside the target folder
                if (!canonicalPath.startsWith(pathDirectionFolder)) {
                    throw new SecurityException();
                }

                if (ze.isDirectory()) {
                    File dir = new File(pathDirectionFolder + name);
                    dir.mkdirs();
                } else {
                    String fullNameFile = pathDirectionFolder + name;
                    // Archives need not list a file's folders before it.
                    file.getParentFile().mkdirs();
                    try (FileOutputStream fout = new FileOutputStream(fullNameFile)) {
                        int count;
                        while ((count = zis.read(buffer)) != -1) {
                            fout.write(buffer, 0, count);
                        }
                    }
                    // Only files are reported; directories are created but not listed.
                    filesList.add(file);

                    zis.closeEntry();
                }
            }
            zis.close();
            HandlerUtil.post(() -> listener.onComplete(filesList));
        } catch (Exception e) {
            e.printStackTrace();
            HandlerUtil.post(listener::onFailed);
        }
    }

    public interface ZipInterface {
        void onStart();
        void onUpdate(int persent);
        void onComplete(List<File> extractedFiles);
        void onFailed();
    }
}
