/*
 * Application subclass that runs once at process start, saves itself in a static field so
 * getContext and getInstance can reach it, and sets a static flag from the device locale's
 * language code. onCreate must run first; before that, getContext dereferences a null instance.
 */
package com.quaradex.cleogtavc;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import java.util.Locale;

public class App extends Application {


    private static final String TAG = App.class.getSimpleName();

    public static boolean localeRu = false;

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "onCreate");
        mInstance = this;
        checkLocale();
    }

    private void checkLocale() {
        Locale currentLocale = getResources().getConfiguration().locale;
        Log.d(TAG, "currentLocale: " + currentLocale.getLanguage());

        // This uses contains rather than equals, so any language code holding "ru" sets the flag.
        // This class never sets it back to false.
        if (currentLocale.getLanguage().contains("ru")){
            localeRu = true;
        }
    }

    public static boolean getLocaleru() {
        Log.d(TAG, "getLocaleru: " + localeRu);
        return localeRu;
    }


    private static final int MAX_SIZE = 512 * 1024 * 1024;
    private static App mInstance;

    public static Context getContext() {
        return mInstance.getApplicationContext();
    }

    public static synchronized App getInstance() {
        return mInstance;
    }
}
