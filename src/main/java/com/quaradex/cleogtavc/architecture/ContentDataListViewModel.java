/*
 * Loads ContentData from a JSON asset once per activity-scoped instance and lets callers narrow it
 * by title. The full list stays in mItemContentList, while the LiveData carries either that list
 * or the latest filtered result. Because of this, each search filters the full list, not the
 * previous result.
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

import com.annimon.stream.Stream;
import com.quaradex.cleogtavc.data.ContentData;
import com.quaradex.cleogtavc.factory.DataFactory;
import com.quaradex.cleogtavc.managers.TaskManager;
import com.quaradex.cleogtavc.utils.JsonUtil;

import org.json.JSONArray;

import java.util.List;
import java.util.Locale;

public class ContentDataListViewModel extends AndroidViewModel {

    private static final String TAG = CategoryDataListViewModel.class.getSimpleName();

    /**
     * Full unfiltered list set by the load task; search results never replace it.
     */
    private List<ContentData> mItemContentList;

    private MutableLiveData<List<ContentData>> mItemContentListLiveData = new MutableLiveData<>();

    public static ContentDataListViewModel get(FragmentActivity activity) {
        return new ViewModelProvider(activity).get(ContentDataListViewModel.class);
    }

    public ContentDataListViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<List<ContentData>> getContentItemLiveData(String jsonFileName) {
        // Loads only while the LiveData has no value. After a search it holds the filtered list,
        // so no reload happens and the file name of later calls is ignored.
        if (mItemContentListLiveData.getValue() == null) {
            TaskManager.executeAsync(() -> {
                JSONArray jsonArray = JsonUtil.getJsonArrayFromAssets(getApplication(), jsonFileName);
                mItemContentList = DataFactory.getListContentDataFromJsonArray(jsonArray);
                mItemContentListLiveData.postValue(mItemContentList);
            });
        }
        return mItemContentListLiveData;
    }

    public LiveData<List<ContentData>> getContentItemLiveData() {
        return mItemContentListLiveData;
    }

    /**
     * Does nothing until the first load has posted a value. The filtering runs on a background
     * task and posts its result to the same LiveData that observers of the full list watch.
     */
    public void search(String query) {
        Log.d(TAG, "search() query: " + query);
        if (mItemContentListLiveData.getValue() != null) {
            TaskManager.executeAsync(() -> {
                List<ContentData> filterList = getFilterList(query);
                mItemContentListLiveData.postValue(filterList);
            });
        }
    }

    /**
     * Does a case-insensitive substring match on the title using Locale.ROOT. For example, the
     * query "Car" keeps "Red car". An empty query keeps every item, since every string contains
     * "".
     */
    private List<ContentData> getFilterList(String query) {
        return Stream.of(mItemContentList).filter(data -> data.getTitleText().toLowerCase(Locale.ROOT).contains(query.toLowerCase(Locale.ROOT))).toList();
    }

}
