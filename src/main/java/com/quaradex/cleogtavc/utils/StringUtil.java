/*
 * String helpers for splitting, size formatting and adding a URL scheme.
 */
package com.quaradex.cleogtavc.utils;

import java.text.DecimalFormat;

public class StringUtil {
    public static String[] splitStringComma(String string) {
        // "a, b,c" gives ["a", "b", "c"]; spaces after each comma are dropped.
        return string.split(",\\s*");
    }

    public static String[] splitStringSlash(String string){
        return string.split("/");
    }

    public static String getFileSize(long size) {
        if (size <= 0) return "0";
        final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        // digitGroups is the floor of log base 1024 of size: 1536 gives 1.06, so group 1, and 1536
        // / 1024 prints as "1.5 KB".
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    public static String onVerificationUrl(String url) {
        if (!url.contains("http://") && !url.contains("https://")) {
            url = "http://" + url;
        }
        return url;
    }
}
