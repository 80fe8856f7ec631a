/*
 * Runs the start-up sequence that leads to MainActivity: a full-screen loading screen, then the
 * terms-of-use dialog, then the GDRPManager consent step unless App.getLocaleru() is true. Each
 * step moves on through a callback, and all of them end in Loading(). Loading() checks
 * connectivity, initializes the ad manager that matches the locale flag and schedules the start of
 * MainActivity. Without a connection it shows a snackbar whose action recreates the activity,
 * which runs onCreate again.
 */
package com.quaradex.cleogtavc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.quaradex.cleogtavc.App;
import com.quaradex.cleogtavc.R;
import com.quaradex.cleogtavc.dialog.TermOfUseDialog;
import com.quaradex.cleogtavc.managers.NetworkManager;
import com.quaradex.cleogtavc.monetization.ads.AdMobManager;
import com.quaradex.cleogtavc.monetization.ads.yandex.YandexManager;
import com.quaradex.cleogtavc.monetization.consent.GDRPManager;
import com.quaradex.cleogtavc.utils.HandlerUtil;

public class LoadingActivity extends AppCompatActivity {
    public static final String TAG = "LoadingActivity";

    /**
     * Delay in milliseconds handed to HandlerUtil.postDelayed before MainActivity is started.
     */
    private static final int MILLISECOND_DELAY = 0;

    private ViewGroup parentView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        Log.d(TAG, "onCreate");

        super.onCreate(savedInstanceState);
        // requestWindowFeature must be called before setContentView adds content, so the window is
        // configured first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_loading);

        parentView = findViewById(R.id.parent);

        // Start-up continues only when the dialog calls back onCompleteTermOfUseDialog.
        TermOfUseDialog.getInstance()
                .showDialog(this, this::onCompleteTermOfUseDialog);
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        Log.d(TAG, "onRestoreInstanceState");

        // Any exception from the superclass restore is printed and swallowed, so the activity
        // keeps running.
        try {
            super.onRestoreInstanceState(savedInstanceState);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        Log.d(TAG, "onSaveInstanceState");
        // Likewise, a failure while saving state is printed and not rethrown.
        try {
            super.onSaveInstanceState(outState);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both branches end in Loading(): the RU path calls it directly, and the other path calls it
     * after the consent step reports back through onCompleteConsentDialog.
     */
    private void onCompleteTermOfUseDialog() {
        boolean isLocaleRU = App.getLocaleru();

        if (!isLocaleRU) {
            Log.d(TAG, "onCompleteTermOfUseDialog");
            GDRPManager.getInstance()
                    .initialize(this, this::onCompleteConsentDialog);
        } else {
            Loading();
        }
    }

    private void onCompleteConsentDialog() {
        Log.d(TAG, "onCompleteConsentDialog");
        Loading();
    }

    /**
     * Запуск таймера задержки запуска приложения + определение пакета RUS/GLOBAL
     */
    public void Loading() {
        Log.d(TAG, "Loading");

        // The ad manager is initialized only when a connection is present. Offline, nothing is
        // initialized and MainActivity is not started.
        if (NetworkManager.isNetworkConnected()) {

            //Определение пакета RUS/GLOBAL
            if (!App.getLocaleru()) {
                Log.d(TAG, "AdMobManager initialize");
                AdMobManager.initialize(App.getContext());
            } else {
                Log.d(TAG, "YandexManager.initialize");
                YandexManager.initialize(App.getContext());
            }

            //Задержка перехода к MainActivity
            HandlerUtil.postDelayed(
                    () -> startActivity(new Intent(LoadingActivity.this, MainActivity.class)),
                    MILLISECOND_DELAY);
        } else { //Процедура если нет интернета
            // The snackbar action calls recreate(), so onCreate runs again and showDialog is
            // called once more before the next connectivity check.
            NetworkManager.showSnackbarIsNotConnected(parentView, view -> recreate());
        }
    }

}
