/*
 * Checks that TranslateUtil picks a language-specific asset path for the device locale, and that
 * PathUtil swaps the language folder in a path.
 */
package com.quaradex.cleogtavc.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.quaradex.cleogtavc.AppTestCase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

public class TranslateUtilTest extends AppTestCase {

    private static final String CATEGORIES = "json/en/main/with_cleo.json";
    private static final String CONTENT = "json/en/content/cleo_vehicle.json";

    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    @Test
    public void englishKeepsThePath() {
        // In the default English locale the path comes back unchanged.
        assertEquals(CATEGORIES, TranslateUtil.getTranslatePath(context(), CATEGORIES));
    }

    /**
     * The "ru" qualifier sets a Russian locale: the categories path gets its ru copy, while the
     * content path, which has no Russian asset, stays English.
     */
    @Test
    @Config(qualifiers = "ru")
    public void russianTakesTheRussianAssetWhereOneExists() {
        assertEquals("json/ru/main/with_cleo.json", TranslateUtil.getTranslatePath(context(), CATEGORIES));
        assertEquals(CONTENT, TranslateUtil.getTranslatePath(context(), CONTENT));
    }

    @Test
    public void pathUtilSwapsTheLanguageFolderForKnownLanguagesOnly() {
        assertEquals("json/pt/a.json", PathUtil.getTranslatePath("json/en/a.json", "pt"));
        assertEquals("json/es/a.json", PathUtil.getTranslatePath("json/en/a.json", "es"));
        // pt and es replace the en folder, while de and a null code leave the path as it is.
        assertEquals("json/en/a.json", PathUtil.getTranslatePath("json/en/a.json", "de"));
        assertEquals("json/en/a.json", PathUtil.getTranslatePath("json/en/a.json", null));
    }
}
