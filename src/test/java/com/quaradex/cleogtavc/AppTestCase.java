package com.quaradex.cleogtavc;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.quaradex.cleogtavc.managers.SharedPreferenceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/**
 * Robolectric keeps the app's static singletons between tests while it makes a new Application
 * for each: the preference singleton and the locale flag are reset here.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    @Before
    public void resetPreferences() throws Exception {
        Field instance = SharedPreferenceManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @After
    public void resetLocale() {
        App.getLocaleRu = false;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
