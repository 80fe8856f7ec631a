package com.quaradex.cleogtavc.managers;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;

import com.quaradex.cleogtavc.App;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Lazy singleton over the default shared preferences; getInstance is not synchronized, so the
 * first call should come from one thread.
 */
public class SharedPreferenceManager {

    private static SharedPreferences mSharedPreferences;
    private static SharedPreferenceManager instance;
    private static SharedPreferences.Editor mEditor;

    public static SharedPreferenceManager getInstance(){
        if (instance == null){
            instance = new SharedPreferenceManager();
        }
        return instance;
    }

    /**
     * One editor is created here and reused for every write; apply persists asynchronously.
     */
    @SuppressLint("CommitPrefEdits")
    private SharedPreferenceManager(){
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(App.getContext());
        mEditor = mSharedPreferences.edit();
        mEditor.apply();
    }

    /**
     * Stored as a string set, so duplicates collapse and list order is not kept.
     */
    public void putList(String key, List<String> list) {
        Set<String> set = new HashSet<>(list);
        mEditor.putStringSet(key, set);
        mEditor.apply();
    }

    /**
     * Adding a value that is already present leaves the stored set unchanged.
     */
    public void addToList(String key, String value) {
        List<String> list = getList(key);
        list.add(value);
        putList(key, list);
    }

    public void removeFromList(String key, String value) {
        List<String> list = getList(key);
        list.remove(value);
        putList(key, list);
    }

    /**
     * Returns a new mutable list, empty when the key is missing.
     */
    public List<String> getList(String key) {
        Set<String> set = mSharedPreferences.getStringSet(key, null);
        if (set != null) {
            return new ArrayList<>(set);
        }
        return new ArrayList<>();
    }

    public void putBoolean(@NonNull String key, boolean value){
        mEditor.putBoolean(key, value).apply();
        mEditor.apply();
    }

    public void putInt(@NonNull String key, int value){
        mEditor.putInt(key, value).apply();
        mEditor.apply();
    }

    public void putLong(@NonNull String key, long value){
        mEditor.putLong(key, value).apply();
        mEditor.apply();
    }

    public void putString(@NonNull String key, String value){
        mEditor.putString(key, value).apply();
        mEditor.apply();
    }

    public boolean getBoolean(@NonNull String key, boolean def){
        return mSharedPreferences.getBoolean(key, def);
    }

    public int getInt(@NonNull String key, int def){
        return mSharedPreferences.getInt(key, def);
    }

    public long getLong(@NonNull String key, long def){
        return mSharedPreferences.getLong(key, def);
    }

    public String getString(@NonNull String key, String def){
        return mSharedPreferences.getString(key, def);
    }
}
