/*
 * Loads a list of CategoryData from a JSON asset file on a background task and publishes it
 * through one LiveData that both getters return. ViewModelProvider ties the instance to the
 * activity, so fragments of the same activity share the list.
 */
package com.quaradex.cleogtavc.architecture;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.quaradex.cleogtavc.data.CategoryData;
import com.quaradex.cleogtavc.factory.DataFactory;
import com.quaradex.cleogtavc.managers.TaskManager;
import com.quaradex.cleogtavc.utils.JsonUtil;

import org.json.JSONArray;

import java.util.List;

public class CategoryDataListViewModel extends AndroidViewModel {

    private static final String TAG = CategoryDataListViewModel.class.getSimpleName();

    private MutableLiveData<List<CategoryData>> mItemContentListLiveData = new MutableLiveData<>();

    /**
     * Returns the instance scoped to the given activity, creating it on first use.
     */
    public static CategoryDataListViewModel get(FragmentActivity activity) {
        return new ViewModelProvider(activity).get(CategoryDataListViewModel.class);
    }

    public CategoryDataListViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Starts a new asset read on every call, even when a list is already held. It returns the
     * LiveData at once, and observers get the list when postValue reaches the main thread.
     */
    public LiveData<List<CategoryData>> getCategoryItemLiveData(String jsonFileName) {
        TaskManager.executeAsync(() -> {
            JSONArray jsonArray = JsonUtil.getJsonArrayFromAssets(getApplication(), jsonFileName);
            List<CategoryData> listDataContent = DataFactory.getListCategoryDataFromJsonArray(jsonArray);
            mItemContentListLiveData.postValue(listDataContent);
        });
        return mItemContentListLiveData;
    }

    /**
     * Returns the same LiveData without loading, so it holds no value until
     * getCategoryItemLiveData has run.
     */
    public LiveData<List<CategoryData>> getContentItemContentLiveData() {
        return mItemContentListLiveData;
    }

}
