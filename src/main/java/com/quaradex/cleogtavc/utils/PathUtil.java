/*
 * Maps an English asset path to a translated one by swapping its "/en/" folder segment for the
 * language code.
 */
package com.quaradex.cleogtavc.utils;

public class PathUtil {
    public static final String TAG = TranslateUtil.class.getSimpleName();


    public static String getTranslatePath(String newPath, String language) {

        try {
            // Only ru, pt, in and es change the path; other codes return it as given, and a null
            // code throws here and is caught, returning it unchanged. "t/en/a.txt" with "es" gives
            // "t/es/a.txt".
            switch (language) {
                case "ru":
                    newPath = newPath.replace("/en/", "/ru/");
                    break;
                case "pt":
                    newPath = newPath.replace("/en/", "/pt/");
                    break;
                case "in":
                    newPath = newPath.replace("/en/", "/in/");
                    break;
                case "es":
                    newPath = newPath.replace("/en/", "/es/");
                    break;
            }
            return newPath;
        }catch (Exception exception){
            exception.printStackTrace();
            return newPath;
        }

    }

}
