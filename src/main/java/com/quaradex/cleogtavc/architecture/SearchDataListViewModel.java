/*
 * Loads ContentData from a JSON asset the first time the list is requested and filters it by title
 * on request. loadData keeps the full list in mItemContentList and posts it. search then posts
 * filtered copies to the same LiveData, always starting from the full list.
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

public class SearchDataListViewModel extends AndroidViewModel {

    private static final String TAG = SearchDataListViewModel.class.getSimpleName();

    private MutableLiveData<List<ContentData>> mItemContentListLiveData = new MutableLiveData<>();

    /**
     * Full list from the last load; filtering reads it but never changes it.
     */
    private List<ContentData> mItemContentList;

    public static SearchDataListViewModel get(FragmentActivity activity) {
        return new ViewModelProvider(activity).get(SearchDataListViewModel.class);
    }

    public SearchDataListViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<List<ContentData>> getContentItemLiveData(String jsonFileName) {
        Log.d(TAG, "getContentItemLiveData()");

        // Loads only when no value is held. A filtered result counts as a value, so after any
        // search later calls return the LiveData without reloading.
        if (mItemContentListLiveData.getValue() == null) {
            loadData(jsonFileName);
        }

        return mItemContentListLiveData;
    }

    /**
     * Ignored until a load has posted a value. The result replaces what observers see, and it
     * stays until the next search.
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
     * Keeps items whose lowercased title contains the lowercased query. For example, "bus" matches
     * "City Bus". An empty query restores the whole list.
     */
    private List<ContentData> getFilterList(String query) {
        return Stream.of(mItemContentList).filter(data -> data.getTitleText().toLowerCase(Locale.ROOT).contains(query.toLowerCase(Locale.ROOT))).toList();
    }

    /**
     * Reads and parses the asset off the main thread. It stores the full list before posting it,
     * so search has a source to filter.
     */
    private void loadData(String jsonFileName) {
        Log.d(TAG, "loadData() jsonFileName: " + jsonFileName);

        TaskManager.executeAsync(() -> {
            JSONArray jsonArray = JsonUtil.getJsonArrayFromAssets(getApplication(), jsonFileName);
            mItemContentList = DataFactory.getListContentDataFromJsonArray(jsonArray);
            mItemContentListLiveData.postValue(mItemContentList);
        });
    }

}
