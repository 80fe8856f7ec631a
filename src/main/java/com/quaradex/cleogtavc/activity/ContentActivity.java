/*
 * Shows one downloadable mod from the values in its launching Intent: an image pager, a
 * collapsible description, a favorite toggle, up to four random related items and ads. The main
 * button drives the install chain: game folder check, storage permission, DownloadAsyncTask
 * download, ZipManager unpack, and then either copying files into the saved game folder Uri or
 * writing dff entries into local .img/.dir files. The request code chosen at the button
 * (DOWNLOAD_FILE or DOWNLOAD_IMG) is carried through the permission, download and completion steps
 * to pick the handler at each stage. Each stage toggles the same loading layout, description
 * layouts and mButton, and on success rebinds mButton's text and listener. For dff mods,
 * mDffNameReplace, set from the chooser dialog, decides the entry names written into the .img
 * file.
 */
package com.quaradex.cleogtavc.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.quaradex.cleogtavc.App;
import com.quaradex.cleogtavc.R;
import com.quaradex.cleogtavc.adapter.ImageViewPagerAdapter;
import com.quaradex.cleogtavc.adapter.RecyclerViewAdapter;
import com.quaradex.cleogtavc.architecture.ContentDataListViewModel;
import com.quaradex.cleogtavc.data.ContentData;
import com.quaradex.cleogtavc.dialog.DownloadCancelDialog;
import com.quaradex.cleogtavc.dialog.GameFolderNotExistDialog;
import com.quaradex.cleogtavc.download.DownloadAsyncTask;
import com.quaradex.cleogtavc.factory.DataFactory;
import com.quaradex.cleogtavc.managers.FavoriteManager;
import com.quaradex.cleogtavc.managers.PermissionManager;
import com.quaradex.cleogtavc.managers.TaskManager;
import com.quaradex.cleogtavc.managers.ZipManager;
import com.quaradex.cleogtavc.monetization.ads.AdMobManager;
import com.quaradex.cleogtavc.monetization.ads.yandex.YandexManager;
import com.quaradex.cleogtavc.utils.AppUtil;
import com.quaradex.cleogtavc.utils.DffUtil;
import com.quaradex.cleogtavc.utils.FileUtil;
import com.quaradex.cleogtavc.utils.GameUtil;
import com.quaradex.cleogtavc.utils.RecyclerViewUtil;
import com.quaradex.cleogtavc.utils.SharedPreferenceUtil;
import com.quaradex.cleogtavc.utils.StringUtil;
import com.quaradex.cleogtavc.utils.ToolbarUtil;
import com.rd.PageIndicatorView;
import com.rd.animation.type.AnimationType;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Gets permission results through onPermissionSuccessResult and folder picks through
 * onActivityResult; both routes end in downloadFile with the same request code.
 */
public class ContentActivity extends AppCompatActivity implements PermissionManager.InterfacePermission {

    public static final String TAG = ContentActivity.class.getSimpleName();

    /**
     * Copied from Intent extras in onCreate; mType also selects the feed used for the related
     * items.
     */
    private String mType;
    private String mTitleText;
    private String mFileLink;
    private String mImageLink;
    private String mDescription;
    private boolean mIsDff;
    /**
     * Passed into ContentData; the chooser reads its replaceable name back through
     * getReplacebleDff and shows it as the starting text.
     */
    private String mRplce;
    /**
     * Passed into ContentData; getIMGName supplies the base name for the local .img and .dir files
     * used by isBaseFileExist, dffFileHandler and installImgFile.
     */
    private String mImgName;
    /**
     * Empty until an entry is picked in the chooser dialog; dffFileHandler renames entries only
     * when this contains ".dff", so the empty default keeps the archive's own names.
     */
    private String mDffNameReplace = "";

    /**
     * Archive fetched for DOWNLOAD_IMG; once unpacked it should supply the .img and .dir files
     * that isBaseFileExist looks for.
     */
    private String mImgsUrl = "https://mods.example/data/vc/img/imgs.zip";
    private RecyclerViewAdapter mRelatedRecyclerViewAdapter;
    private ContentDataListViewModel mRelatedViewModel;
    /**
     * Holds the most recently started download; onBackPressed reads its status to decide whether
     * to ask before leaving.
     */
    private DownloadAsyncTask mDownloadAsyncTask;
    private ImageViewPagerAdapter mImageViewPagerAdapter;

    private ContentData mContentData;

    private ViewGroup mNativeViewGroup;
    private RecyclerView mRelatedRecyclerView;

    private ViewPager mItemViewPager;
    private PageIndicatorView mPageIndicatorView;

    private TextView mDescriptionTextView;
    private TextView mLessTextView;
    private TextView mRelatedTextView;
    private TextView mReplaceTextView;
    private TextView mSearchTextView;

    private RelativeLayout mDescriptionHideLayout;
    private RelativeLayout mDescriptionShowLayout;
    private ConstraintLayout mLoadingLayout;

    private TextView mLoadingLengthTextView;
    private TextView mLoadingPercentTextView;
    private ContentLoadingProgressBar mLoadingProgressBar;

    private Button mButton;
    /**
     * Download destination for both request codes, the app's external files directory, the same
     * place where the base .img/.dir files are checked.
     */
    private String mSavePath;
    /**
     * Only set once onCreateOptionsMenu has run; setFavoriteIcon reads item 0 from it.
     */
    private Menu mToolbarMenu;
    /**
     * Created anew on each tap of the replace chooser and dismissed when an entry is picked.
     */
    private Dialog dialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);

        Intent intent = getIntent();
        mType = intent.getStringExtra(DataFactory.TYPE_KEY);
        mTitleText = intent.getStringExtra(DataFactory.TITLE_TEXT_KEY);
        mFileLink = intent.getStringExtra(DataFactory.FILE_LINK_KEY);
        mImageLink = intent.getStringExtra(DataFactory.IMAGE_LINK_KEY);
        mDescription = intent.getStringExtra(DataFactory.DESCRIPTION_TEXT_KEY);
        mIsDff = intent.getBooleanExtra(DataFactory.DFF_KEY, false);
        mRplce = intent.getStringExtra(DataFactory.RPLCE_KEY);
        mImgName = intent.getStringExtra(DataFactory.IMG_KEY);

        // The empty strings and the 0 fill ContentData fields that this screen does not receive;
        // the same object is what FavoriteManager checks, adds and removes.
        mContentData = new ContentData(
                mType,
                mTitleText,
                mImageLink,
                mFileLink,
                mDescription,
                "",
                "",
                "",
                0,
                mIsDff,
                mRplce,
                mImgName
        );

        Log.d(TAG, "onCreate: ContentData: " + mContentData.getIMGName());

        ToolbarUtil.setToolbar(this, mTitleText, true);
        // String.valueOf turns the File into its path string for DownloadAsyncTask.
        mSavePath = String.valueOf(getExternalFilesDir(null));

        mItemViewPager = findViewById(R.id.viewPager);
        mPageIndicatorView = findViewById(R.id.pageIndicatorView);

        // The image extra holds several links; StringUtil.splitStringComma splits them so that
        // each part becomes one pager page, for example "a.jpg,b.jpg" gives two pages.
        String[] data = StringUtil.splitStringComma(mImageLink);
        ArrayList<String> urlList = new ArrayList<>(Arrays.asList(data));

        mImageViewPagerAdapter = new ImageViewPagerAdapter(this);
        mImageViewPagerAdapter.setImageList(urlList);
        mImageViewPagerAdapter.setViewPager(mItemViewPager);
        mImageViewPagerAdapter.onSwipePager();

        mPageIndicatorView.setViewPager(mItemViewPager);
        mPageIndicatorView.setRadius(getResources().getDimension(R.dimen.page_indicator_radius));
        mPageIndicatorView.setAnimationType(AnimationType.SCALE);

        mLoadingLayout = findViewById(R.id.loading_layout);
        mLoadingPercentTextView = findViewById(R.id.loading_percent_text_view);
        mLoadingLengthTextView = findViewById(R.id.loading_length_text_view);
        mLoadingProgressBar = findViewById(R.id.loading_progress_bar);

        mLoadingLayout.setVisibility(View.GONE);

        mDescriptionTextView = findViewById(R.id.descriptionTextView);
        // Swaps the literal ${newline} placeholder for the platform line separator so the
        // description renders on separate lines.
        mDescription = mDescription.replace("${newline}",
                Objects.requireNonNull(System.getProperty("line.separator"))
        );
        mDescriptionTextView.setText(mDescription);

        mDescriptionShowLayout = findViewById(R.id.descriptionShowLayout);
        // The description starts collapsed: the full layout is hidden here and the short layout is
        // made visible below.
        mDescriptionShowLayout.setVisibility(View.GONE);

        // The replace chooser is wired only for dff mods whose replaceable name contains ".dff".
        // Otherwise mDffNameReplace stays empty.
        if (mContentData.isDff()) {
            if (mContentData.getReplacebleDff() != null) {
                if (mContentData.getReplacebleDff().contains(".dff")) {
                    String[] dffName = {
                            "stinger.dff",
                            "peren.dff",
                            "manana.dff",
                            "infernus.dff",
                            "voodoo.dff",
                            "cheetah.dff",
                            "esperant.dff",
                            "washing.dff",
                            "banshee.dff",
                            "stallion.dff",
                            "admiral.dff",
                            "glendale.dff",
                            "oceanic.dff",
                            "hermes.dff",
                            "sabre.dff",
                            "sabretur.dff",
                            "pheonix.dff",
                            "regina.dff",
                            "comet.dff",
                            "deluxo.dff",
                            "greenwoo.dff",
                    };
                    // Copied into a mutable ArrayList for the ArrayAdapter; subList(0, 21) spans
                    // all 21 names in the array.
                    List<String> dffList = new ArrayList<>(
                            Arrays.asList(dffName).subList(0, 21));
                    mReplaceTextView = findViewById(R.id.replacetext);
                    mSearchTextView = findViewById(R.id.replacechooser);
                    mSearchTextView.setText(mContentData.getReplacebleDff());
                    mSearchTextView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog = new Dialog(ContentActivity.this);
                            dialog.setContentView(R.layout.layout_dffspinner);

                            // The dialog takes 70% of each screen dimension, for example 1080 x
                            // 2340 pixels gives 756 x 1638 after the int cast.
                            int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.70);
                            int height = (int) (getResources().getDisplayMetrics().heightPixels * 0.70);

                            dialog.getWindow().setLayout(width, height);
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                                    android.graphics.Color.TRANSPARENT));

                            dialog.show();

                            // Looked up after show() so the dialog's content view has been
                            // inflated.
                            EditText edt = dialog.findViewById(R.id.edittext);
                            ListView lv = dialog.findViewById(R.id.list_view);

                            //Buat Adapternya
                            ArrayAdapter<String> adapter = new ArrayAdapter<>(
                                    ContentActivity.this,
                                    android.R.layout.simple_list_item_1,
                                    dffList);
                            lv.setAdapter(adapter);
                            edt.addTextChangedListener(new TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                }

                                // Each keystroke refilters the adapter, so the list shows only the
                                // names that match the typed text.
                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {
                                    //filter data
                                    adapter.getFilter().filter(s);
                                }

                                @Override
                                public void afterTextChanged(Editable s) {

                                }
                            });
                            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int i, long l) {

                                    //Dapetin text yang dipilih dari item
                                    String selectedText = adapter.getItem(i);

                                    mSearchTextView.setText(selectedText);

                                    // dffFileHandler reads this later; until a pick is made the
                                    // value stays empty.
                                    mDffNameReplace = selectedText;

                                    //tutup dialog
                                    dialog.dismiss();
                                }
                            });
                        }
                    });
                    mReplaceTextView.setVisibility(View.VISIBLE);
                    mSearchTextView.setVisibility(View.VISIBLE);
                }
            }
        }

        mDescriptionHideLayout = findViewById(R.id.descriptionHideLayout);
        mDescriptionHideLayout.setVisibility(View.VISIBLE);
        // Tapping the short description expands it, and lessTextView collapses it again; only one
        // of the two layouts is visible at a time.
        mDescriptionHideLayout.setOnClickListener(view -> {
            mDescriptionHideLayout.setVisibility(View.GONE);
            mDescriptionShowLayout.setVisibility(View.VISIBLE);
        });

        mLessTextView = findViewById(R.id.lessTextView);
        mLessTextView.setOnClickListener(view -> {
            mDescriptionShowLayout.setVisibility(View.GONE);
            mDescriptionHideLayout.setVisibility(View.VISIBLE);
        });

        // DOWNLOAD_FILE: download the mod file, DOWNLOAD_IMG: download the base img files
        mButton = findViewById(R.id.download_button);
        // A dff mod needs its .img and .dir base files in the external files dir. Without them the
        // button first fetches the base archive (DOWNLOAD_IMG). After that unpacks, the button is
        // switched to DOWNLOAD_FILE.
        if (mContentData.isDff()) {
            if (isBaseFileExist()) {
                mButton.setText(R.string.install);
                mButton.setOnClickListener(view ->
                        getOnClickListenerDownloadButton(PermissionManager.DOWNLOAD_FILE));
            } else {
                mButton.setText(R.string.download_gta_file);
                mButton.setOnClickListener(view ->
                        getOnClickListenerDownloadButton(PermissionManager.DOWNLOAD_IMG)
                );
            }
        } else {
            mButton.setText(R.string.install);
            mButton.setOnClickListener(view ->
                    getOnClickListenerDownloadButton(PermissionManager.DOWNLOAD_FILE));
        }

        mRelatedTextView = findViewById(R.id.relatedTextView);
        mRelatedRecyclerView = findViewById(R.id.related_recycler_view);

        mRelatedRecyclerViewAdapter = new RecyclerViewAdapter();
        // Two-column grid, matching the span count passed to getGridLayoutManager.
        mRelatedRecyclerView.addItemDecoration(RecyclerViewUtil.getDecorator(2));
        mRelatedRecyclerView.setAdapter(mRelatedRecyclerViewAdapter);
        mRelatedRecyclerViewAdapter.setViewType(R.layout.layout_item_content_grid);
        mRelatedRecyclerViewAdapter.setItemDataList(new ArrayList<>());
        mRelatedRecyclerViewAdapter.setRecyclerView(mRelatedRecyclerView);
        mRelatedRecyclerViewAdapter.setLayoutManager(RecyclerViewUtil.getGridLayoutManager(2));

        // Related items come from the feed for this item's category type.
        String relatedLink = DataFactory.getFileLinkByCategoryType(mType);

        mRelatedViewModel = ContentDataListViewModel.get(this);
        // Observed with this activity as lifecycle owner, so updates stop when the activity is
        // destroyed.
        mRelatedViewModel.getContentItemLiveData(relatedLink)
                .observe(this, this::onUpdateItemContentRelated);

        mNativeViewGroup = findViewById(R.id.layout_native_ad);

        // The locale flag chooses which ad manager shows the interstitial and the native ad; in
        // the second branch the native container also blocks focus for its children.
        if (App.getLocaleru()) {
            YandexManager.showInterstitial(this);///Yandex
            YandexManager.showNative(this, mNativeViewGroup);///Yandex
        } else {
            mNativeViewGroup.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            AdMobManager.showInterstitial(this);///AdMob
            AdMobManager.showNative(this, mNativeViewGroup);///AdMob
        }
    }

    /**
     * Runs when the button is tapped. With no game folder a dialog is shown and nothing downloads;
     * otherwise the permission check is started with the request code, which comes back through
     * onPermissionSuccessResult or onActivityResult.
     */
    private void getOnClickListenerDownloadButton(int requestCode) {
        if (GameUtil.isFolderExist()) {
            PermissionManager.checkStoragePermissions(this, requestCode);
        } else {
            GameFolderNotExistDialog.show(this);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Keeps the menu so setFavoriteIcon can reach the favorite item, then sets its icon at
        // once to match the stored state.
        getMenuInflater().inflate(R.menu.toolbar_content_menu, menu);
        this.mToolbarMenu = menu;
        setFavoriteIcon();
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Routed through onBackPressed so that a running download still gets the cancel
                // dialog.
                onBackPressed();
                return true;

            case R.id.favorite:
                onClickFavoriteButton();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void onClickFavoriteButton() {
        // Toggles membership: a stored favorite is removed and any other item is added, then the
        // icon is refreshed from the new state.
        if (FavoriteManager.check(mContentData)) {
            FavoriteManager.remove(mContentData);
        } else {
            FavoriteManager.add(mContentData);
        }
        setFavoriteIcon();
    }

    public void setFavoriteIcon() {
        boolean isCheck = FavoriteManager.check(mContentData);
        // Assumes the favorite entry is the first item inflated from toolbar_content_menu and that
        // onCreateOptionsMenu has already stored the menu.
        MenuItem favoriteItem = mToolbarMenu.getItem(0);
        Drawable drawable = ContextCompat.getDrawable(this,
                isCheck ? R.drawable.ic_favorite_true : R.drawable.ic_favorite_false
        );
        favoriteItem.setIcon(drawable);
    }

    @Override
    public void onPermissionSuccessResult(int requestCode) {
        Log.d(TAG, "onPermissionSuccessResult: requestCode: " + requestCode);
        // DOWNLOAD_FILE downloads the mod file and DOWNLOAD_IMG the base img archive. Other codes
        // are ignored.
        switch (requestCode) {
            case PermissionManager.DOWNLOAD_FILE:
                downloadFile(mFileLink, mSavePath, PermissionManager.DOWNLOAD_FILE);
                break;
            case PermissionManager.DOWNLOAD_IMG:
                downloadFile(mImgsUrl, mSavePath, PermissionManager.DOWNLOAD_IMG);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        Log.d(TAG, "onActivityResult: requestCode: " + requestCode);

        switch (requestCode) {
            case PermissionManager.DOWNLOAD_FILE:
                if (data != null) {
                    Uri uri = data.getData();
                    // Makes the read/write grant persistable, then saves the Uri string that
                    // commonFileHandler and installImgFile later parse to copy into the game
                    // folder.
                    getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    Log.d(TAG, "onActivityResult: uri: " + uri.toString());
                    SharedPreferenceUtil.setGameFolderUri(uri.toString());

                    downloadFile(mFileLink, mSavePath, PermissionManager.DOWNLOAD_FILE);
                }
                break;
            case PermissionManager.DOWNLOAD_IMG:
                if (data != null) {
                    Uri uri = data.getData();
                    getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    Log.d(TAG, "onActivityResult: uri: " + uri.toString());
                    SharedPreferenceUtil.setGameFolderUri(uri.toString());

                    downloadFile(mImgsUrl, mSavePath, PermissionManager.DOWNLOAD_IMG);
                }
                break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Starts an async download of fileUrl into savePath. The callbacks swap the description and
     * button for the loading layout and back, and requestCode is captured for onDownloadComplete.
     */
    private void downloadFile(String fileUrl, String savePath, int requestCode) {
        Log.d(TAG, "downloadFile");

        mDownloadAsyncTask = new DownloadAsyncTask(this, fileUrl, savePath, new DownloadAsyncTask.DownloadInterface() {
            @Override
            public void onStart() {
                Log.d(TAG, "onStart");
                mLoadingLayout.setVisibility(View.VISIBLE);

                mDescriptionShowLayout.setVisibility(View.GONE);
                mDescriptionHideLayout.setVisibility(View.GONE);
                mButton.setVisibility(View.GONE);

                String downloadingText = getString(R.string.downloading);
                mLoadingLengthTextView.setText(downloadingText);
            }

            @Override
            public void onUpdate(DownloadAsyncTask.DownloadUpdateEvent event) {
                Log.d(TAG, "onUpdate");
                // A progress of 0 is treated as unknown: the percent text is cleared and the bar
                // is set indeterminate.
                if (event.progress == 0) {
                    String downloadingText = getString(R.string.downloading);
                    mLoadingLengthTextView.setText(downloadingText);

                    mLoadingPercentTextView.setText("");
                    mLoadingProgressBar.setIndeterminate(true);
                } else {
                    // For example progress 42 shows "42%", and the length line reads the
                    // downloading label followed by the downloaded size, " / " and the total size,
                    // both formatted by StringUtil.getFileSize.
                    String progressText = event.progress + "%";
                    String downloadedLengthText = getString(R.string.downloading)
                            + " " + StringUtil.getFileSize(event.downloadedLength)
                            + " / " + StringUtil.getFileSize(event.totalLength);

                    mLoadingLengthTextView.setText(downloadedLengthText);
                    mLoadingPercentTextView.setText(progressText);
                    mLoadingProgressBar.setProgress(event.progress);
                }
            }

            @Override
            public void onComplete(DownloadAsyncTask.DownloadCompleteEvent event) {
                Log.d(TAG, "onComplete");
                mLoadingLayout.setVisibility(View.GONE);

                mDescriptionShowLayout.setVisibility(View.GONE);
                // The UI is restored before the result is handled, so a null file further on still
                // leaves the button usable.
                mDescriptionHideLayout.setVisibility(View.VISIBLE);
                mButton.setVisibility(View.VISIBLE);

                onDownloadComplete(event.file, requestCode);
            }
        });

        mDownloadAsyncTask.execute();
    }

    private void onDownloadComplete(File downloadFile, int requestCode) {
        Log.d(TAG, "onDownloadComplete " + requestCode);

        // A null file only logs and returns; the button keeps its current text and listener, so
        // the same step can be tapped again.
        if (downloadFile == null) {
            Log.d(TAG, "onDownloadComplete: File Is Null");
            return;
        } else {
            Log.d(TAG, "onDownloadComplete: File Exist: " + downloadFile.exists());
            Log.d(TAG, "onDownloadComplete: File Path: " + downloadFile.getPath());
        }

        switch (requestCode) {
            case PermissionManager.DOWNLOAD_FILE:
                // Unpacking and file handling run through TaskManager.executeAsync instead of
                // directly in this callback.
                TaskManager.executeAsync(() -> downloadFileCompleteHandler(downloadFile));
                break;
            case PermissionManager.DOWNLOAD_IMG:
                TaskManager.executeAsync(() -> downloadGta3ImgCompleteHandler(downloadFile));
                break;
        }
    }

    /**
     * Unpacks the base archive, deletes the archive, and switches the button to the install step.
     * When the file is missing nothing happens and the button still offers the base download.
     */
    private void downloadGta3ImgCompleteHandler(File downloadFile) {
        Log.d(TAG, "downloadGta3ImgCompleteHandler");

        if (downloadFile.exists()) {
            String folderName = FileUtil.getFileName(downloadFile);
            // Unpacks into the archive's own directory, with the archive's file name as the folder
            // name.
            ZipManager.unzip(FileUtil.getPathWithOutFileName(downloadFile), folderName, new ZipManager.ZipInterface() {
                @Override
                public void onStart() {
                    Log.d(TAG, "UnZip onStart");

                    mLoadingLayout.setVisibility(View.VISIBLE);

                    mDescriptionShowLayout.setVisibility(View.GONE);
                    mDescriptionHideLayout.setVisibility(View.GONE);
                    mButton.setVisibility(View.GONE);

                    String unzipText = getString(R.string.unpacking);
                    mLoadingLengthTextView.setText(unzipText);
                    mLoadingPercentTextView.setText("");
                    mLoadingProgressBar.setIndeterminate(true);
                }

                @Override
                public void onUpdate(int progress) {

                }

                @Override
                public void onComplete(List<File> unzipFiles) {
                    Log.d(TAG, "UnZip onComplete");
                    // The archive is deleted separately once unpacking reports completion.
                    TaskManager.executeAsync(() -> FileUtil.deleteFile(ContentActivity.this, downloadFile));

                    mLoadingLayout.setVisibility(View.GONE);

                    mDescriptionShowLayout.setVisibility(View.GONE);
                    mDescriptionHideLayout.setVisibility(View.VISIBLE);
                    mButton.setVisibility(View.VISIBLE);

                    // From here on a tap goes through DOWNLOAD_FILE, matching what onCreate does
                    // when isBaseFileExist is true.
                    mButton.setText(R.string.install);
                    mButton.setOnClickListener(view -> getOnClickListenerDownloadButton(PermissionManager.DOWNLOAD_FILE));
                }

                @Override
                public void onFailed() {
                    onUnzipFailed();
                }
            });
        }
    }

    /**
     * Unpacks the downloaded mod the same way and hands the entries to dffFileHandler or
     * commonFileHandler by the item's dff flag; completeFileHandler is passed to TaskManager as
     * the second argument to follow either one.
     */
    private void downloadFileCompleteHandler(File downloadFile) {
        Log.d(TAG, "downloadFileCompleteHandler");
        if (downloadFile.exists()) {
            String folderName = FileUtil.getFileName(downloadFile);
            ZipManager.unzip(FileUtil.getPathWithOutFileName(downloadFile), folderName, new ZipManager.ZipInterface() {
                @Override
                public void onStart() {
                    Log.d(TAG, "UnZip onStart");

                    mLoadingLayout.setVisibility(View.VISIBLE);

                    mDescriptionShowLayout.setVisibility(View.GONE);
                    mDescriptionHideLayout.setVisibility(View.GONE);
                    mButton.setVisibility(View.GONE);

                    String unzipText = getString(R.string.unpacking);
                    mLoadingLengthTextView.setText(unzipText);
                    mLoadingPercentTextView.setText("");
                    mLoadingProgressBar.setIndeterminate(true);
                }

                @Override
                public void onUpdate(int progress) {

                }

                @Override
                public void onComplete(List<File> unzipFiles) {
                    Log.d(TAG, "UnZip onComplete");

                    if (mContentData.isDff()) {
                        Log.d(TAG, "UnZip onComplete: IS DFF FILE");
                        TaskManager.executeAsync(
                                () -> dffFileHandler(unzipFiles),
                                ContentActivity.this::completeFileHandler
                        );
                    } else {
                        Log.d(TAG, "UnZip onComplete: IS COMMON FILE");
                        TaskManager.executeAsync(
                                () -> commonFileHandler(unzipFiles),
                                ContentActivity.this::completeFileHandler
                        );
                    }

                    // The downloaded archive is queued for deletion in its own task, apart from
                    // the handler chain.
                    TaskManager.executeAsync(() -> FileUtil.deleteFile(ContentActivity.this, downloadFile));
                }

                @Override
                public void onFailed() {
                    onUnzipFailed();
                }
            });
        }
    }

    /**
     * Restores the idle layout with the button as it was, so the install can be tried again.
     */
    private void onUnzipFailed() {
        // mDescriptionShowLayout is left as it was, since it was hidden when the unpack started.
        mLoadingLayout.setVisibility(View.GONE);

        mDescriptionHideLayout.setVisibility(View.VISIBLE);
        mButton.setVisibility(View.VISIBLE);
    }

    /**
     * Restores the idle layout and turns the button into the launch step.
     */
    private void completeFileHandler() {
        mLoadingLayout.setVisibility(View.GONE);

        mDescriptionShowLayout.setVisibility(View.GONE);
        mDescriptionHideLayout.setVisibility(View.VISIBLE);
        mButton.setVisibility(View.VISIBLE);

        setButtonLaunchGame();
    }

    /**
     * Writes at most the first two unpacked entries into the local .img/.dir pair through DffUtil,
     * then deletes every unpacked file, including any beyond the second.
     */
    private void dffFileHandler(List<File> unzipFiles) {
        Log.d(TAG, "dffFileHandler");

        // For example, if getIMGName returns "base", the files are base.img and base.dir in the
        // external files directory.
        String imgPath = getExternalFilesDir(null) + "/" + mContentData.getIMGName() + ".img";
        String dirPath = imgPath.replace(".img", ".dir");
        Log.d(TAG, "dffFileHandler: " + imgPath + " dirPath " + dirPath);
        if (unzipFiles.size() > 0) {
            if (unzipFiles.get(0) != null) {
                String unzipFilePath = unzipFiles.get(0).getAbsolutePath();
                String unzipFileName = FileUtil.getFileName(unzipFilePath);
                try {
                    // With a picked name such as "infernus.dff", an entry "mycar.col" is renamed
                    // to "infernus.col" and any other entry, such as "mycar.dff", becomes
                    // "infernus.dff" before writing.
                    if (mDffNameReplace.contains(".dff")) {
                        if (unzipFileName.contains(".col")) {
                            unzipFileName = mDffNameReplace.replace(".dff", ".col");
                            unzipFilePath = FileUtil.changeFileName(unzipFilePath, unzipFileName);
                        } else {
                            unzipFileName = mDffNameReplace;
                            unzipFilePath = FileUtil.changeFileName(unzipFilePath, unzipFileName);
                        }
                        Log.d(TAG, "dffFileHandler: " + unzipFilePath + " file length " + unzipFilePath.length() + " fileName: " + unzipFileName);
                        // The constructor does the writing. An exception is logged so the second
                        // entry and the cleanup still run.
                        new DffUtil(imgPath, dirPath, unzipFilePath, unzipFileName);
                    } else {
                        Log.d(TAG, "dffFileHandler: " + unzipFilePath + " file length " + unzipFilePath.length() + " fileName: " + unzipFileName);
                        new DffUtil(imgPath, dirPath, unzipFilePath, unzipFileName);
                    }
                } catch (Exception e) {
                    Log.e(TAG, "Error " + e);
                }
            }
        }
        // Same renaming rules for the second entry, so a pair such as one .dff and one .col both
        // take the picked base name.
        if (unzipFiles.size() > 1) {
            if (unzipFiles.get(1) != null) {
                String unzipFilePath = unzipFiles.get(1).getAbsolutePath();
                String unzipFileName = FileUtil.getFileName(unzipFilePath);
                try {
                    if (mDffNameReplace.contains(".dff")) {
                        if (unzipFileName.contains(".col")) {
                            unzipFileName = mDffNameReplace.replace(".dff", ".col");
                            unzipFilePath = FileUtil.changeFileName(unzipFilePath, unzipFileName);
                        } else {
                            unzipFileName = mDffNameReplace;
                            unzipFilePath = FileUtil.changeFileName(unzipFilePath, unzipFileName);
                        }
                        Log.d(TAG, "dffFileHandler: " + unzipFilePath + " fileName: " + unzipFileName);
                        new DffUtil(imgPath, dirPath, unzipFilePath, unzipFileName);
                    } else {
                        Log.d(TAG, "dffFileHandler: " + unzipFilePath + " fileName: " + unzipFileName);
                        new DffUtil(imgPath, dirPath, unzipFilePath, unzipFileName);
                    }
                } catch (Exception e) {
                    Log.e(TAG, "Error " + e);
                }
            }
        }

        // Runs even when a write failed, since the exceptions above are caught and logged.
        for (File tempFile : unzipFiles) {
            FileUtil.deleteFile(this, tempFile);
        }
        Log.d(TAG, "dffFileHandler: complete");
    }

    /**
     * Copies each unpacked file into the saved game folder Uri at its path relative to the unpack
     * root, then deletes the local copy.
     */
    private void commonFileHandler(List<File> unzipFiles) {
        Log.d(TAG, "commonFileHandler");

        for (File unzipFile : unzipFiles) {
            Log.d(TAG, "onDownloadComplete: unzipFile: " + unzipFile.getPath());

            // For example, a file unpacked at <root>/data/x.txt yields the sub path data, so it
            // lands under the same folder inside the game folder.
            String subPathFolder = FileUtil.getPathWithOutRootFolderAndFileName(this, unzipFile);
            Log.d(TAG, "onDownloadComplete: sub path " + subPathFolder);

            String stringUri = SharedPreferenceUtil.getGameFolderUri();
            // With no saved Uri the copy is skipped, but the file below is still deleted.
            if (stringUri.isEmpty()) {
                Log.d(TAG, "downloadFile: stringUri is empty");
            } else {

                Uri uri = Uri.parse(stringUri);
                Log.d(TAG, "downloadFile: uri: " + uri);

                FileUtil.copyFile(this, unzipFile, subPathFolder, uri);
            }

            FileUtil.deleteFile(this, unzipFile);
        }
    }

    /**
     * After this the button starts the game, or for dff mods first copies the .img/.dir pair.
     */
    private void setButtonLaunchGame() {
        Log.d(TAG, "setButtonLaunchGame");
        mButton.setText(R.string.launch_game);
        mButton.setOnClickListener(view -> launchGame());
    }

    private void launchGame() {
        if (mContentData.isDff()) {
            installImgFile();
        } else {
            // Opens the game by its package name through AppUtil.onOpenApp.
            AppUtil.onOpenApp(this, "com.rockstargames.gtavc");
        }
    }

    /**
     * Shows the copying state, copies the .dir then the .img file into "/files/texdb" under the
     * saved game folder Uri, and opens the game after both copies.
     */
    private void installImgFile() {
        mLoadingLayout.setVisibility(View.VISIBLE);

        mDescriptionShowLayout.setVisibility(View.GONE);
        mDescriptionHideLayout.setVisibility(View.GONE);
        mButton.setVisibility(View.GONE);

        String copyingText = getString(R.string.copying);
        mLoadingLengthTextView.setText(copyingText);
        mLoadingPercentTextView.setText("");
        mLoadingProgressBar.setIndeterminate(true);

        String stringUri = SharedPreferenceUtil.getGameFolderUri();

        Uri uri = Uri.parse(stringUri);
        // Nested so that the .img copy is started from the .dir copy's follow-up, and the UI
        // restore and game launch from the .img copy's follow-up.
        TaskManager.executeAsync(
                () -> FileUtil.copyFile(this, getVehHighDirFile(), "/files/texdb", uri),
                () -> TaskManager.executeAsync(
                        () -> FileUtil.copyFile(this, getVehHighImgFile(), "/files/texdb", uri),
                        () -> {
                            mLoadingLayout.setVisibility(View.GONE);

                            mDescriptionShowLayout.setVisibility(View.GONE);
                            mDescriptionHideLayout.setVisibility(View.VISIBLE);
                            mButton.setVisibility(View.VISIBLE);

                            AppUtil.onOpenApp(this, "com.rockstargames.gtavc");
                        })
        );
    }

    /**
     * Both base files must exist; with & both exists() checks run, and the result is true only
     * when the .img and the .dir are both present.
     */
    private boolean isBaseFileExist() {
        String savePath = String.valueOf(getExternalFilesDir(null));
        String imgName = mContentData.getIMGName() + ".img";
        String dirName = mContentData.getIMGName() + ".dir";
        Log.d(TAG, "isBaseFileExist" + imgName + " " + dirName);

        File imgFile = new File(savePath, imgName);
        File dirFile = new File(savePath, dirName);

        return (imgFile.exists() & dirFile.exists());
    }

    /**
     * Lists of four items or fewer are ignored, leaving the empty list set in onCreate. Longer
     * lists are shuffled and cut to the first four, so each update shows a different random set.
     */
    private void onUpdateItemContentRelated(List<ContentData> itemList) {
        if (itemList != null && itemList.size() > 4) {

            Collections.shuffle(itemList);
            itemList = itemList.subList(0, 4);

            Log.d(TAG, "itemList.size() " + itemList.size());

            if (!itemList.isEmpty()) {
                mRelatedRecyclerViewAdapter.setItemDataList(itemList);
                mRelatedRecyclerViewAdapter.notifyData();
            }
        }
    }

    /**
     * Same location and name that dffFileHandler writes to; installImgFile copies it into the game
     * folder.
     */
    private File getVehHighImgFile() {
        String savePath = String.valueOf(getExternalFilesDir(null));
        String fileName = mContentData.getIMGName() + ".img";
        return new File(savePath, fileName);
    }

    /**
     * The .dir companion of getVehHighImgFile, built from the same base name in the same
     * directory.
     */
    private File getVehHighDirFile() {
        String savePath = String.valueOf(getExternalFilesDir(null));
        String fileName = mContentData.getIMGName() + ".dir";
        return new File(savePath, fileName);
    }

    @Override
    public void onBackPressed() {
        Log.d(TAG, "onBackPressed");

        // A running download shows the cancel dialog, which gets finish as its callback and the
        // task; otherwise back behaves normally.
        if (mDownloadAsyncTask != null
                && mDownloadAsyncTask.getStatus() == AsyncTask.Status.RUNNING) {
            DownloadCancelDialog.show(this,
                    ContentActivity.this::finish, mDownloadAsyncTask);
        } else {
            super.onBackPressed();
        }
    }
}
