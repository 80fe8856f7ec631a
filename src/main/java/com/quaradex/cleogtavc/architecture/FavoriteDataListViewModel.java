/*
 * Holds the favorite ContentData list, which is fetched from FavoriteManager on a background task
 * and kept in one LiveData per activity. getContentItemLiveData fetches only when nothing has been
 * delivered yet, while initContentItemLiveData fetches again on every call and returns the same
 * LiveData.
 */
package com.quaradex.cleogtavc.architecture;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.quaradex.cleogtavc.data.ContentData;
import com.quaradex.cleogtavc.managers.FavoriteManager;
import com.quaradex.cleogtavc.managers.TaskManager;

import java.util.List;

public class FavoriteDataListViewModel extends AndroidViewModel {

    private static final String TAG = FavoriteDataListViewModel.class.getSimpleName();

    private MutableLiveData<List<ContentData>> mItemContentLiveData = new MutableLiveData<>();

    public static FavoriteDataListViewModel get(FragmentActivity activity) {
        return new ViewModelProvider(activity).get(FavoriteDataListViewModel.class);
    }

    public FavoriteDataListViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<List<ContentData>> getContentItemLiveData() {
        Log.d(TAG, "getContentItemLiveData()");

        // Delegates to initContentItemLiveData only while the LiveData holds no value.
        if (mItemContentLiveData.getValue() == null) {
            return initContentItemLiveData();
        }

        return mItemContentLiveData;
    }

    public LiveData<List<ContentData>> initContentItemLiveData() {
        Log.d(TAG, "initContentItemLiveData()");

        // postValue hands the list to the main thread, where every current observer of this
        // LiveData receives it.
        TaskManager.executeAsync(() -> mItemContentLiveData.postValue(FavoriteManager.getList()));

        return mItemContentLiveData;
    }

}
