/*
 * Shows a list of ContentData items as ViewPager pages and can advance the pager on its own. Each
 * page is inflated with a title and the item's first image, which Glide loads. The adapter
 * observes the lifecycle of the activity it is given: onPause and onResume flip a stop flag that
 * the timer task reads, and onDestroy cancels the timer, the task and any pending handler
 * callback. setItemDataList must run before the pager asks for a count, and setViewPager must run
 * before onSwipePager, because the swipe runnable reads the stored pager. The timer thread does
 * not touch views; it posts each page change to a main-looper Handler.
 */
package com.quaradex.cleogtavc.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.quaradex.cleogtavc.R;
import com.quaradex.cleogtavc.data.ContentData;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ContentDataViewPagerAdapter extends PagerAdapter implements DefaultLifecycleObserver {
    private static final String TAG = "ContentDataViewPagerAdapter";
    private ViewPager viewPager;
    private Context mContext;
    private Activity mActivity;
    private List<ContentData> mItemDataList;
    private Handler mHandler;
    private Runnable mRunnable;
    private Timer mTimer;
    /**
     * Set true on pause and false on resume; while it is true the timer keeps firing but posts
     * nothing, so auto-swipe resumes without being rescheduled.
     */
    private boolean mTimerStop;
    private TimerTask mTimerTask;
    private static final long DELAY_MS = 5000;//delay in milliseconds before task is to be executed
    private static final long PERIOD_MS = 5000; // time in milliseconds between successive task executions.


    public ContentDataViewPagerAdapter(@NonNull FragmentActivity context) {
        mContext = context;
        mActivity = context;
        // Registration is posted to the UI thread, where Lifecycle.addObserver expects to be
        // called; until it runs, lifecycle events do not reach this adapter.
        context.runOnUiThread(() -> context.getLifecycle().addObserver(this));
    }

    @Override
    public int getCount() {
        // The list starts null, so this throws if the pager asks for a count before
        // setItemDataList has run.
        return mItemDataList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        LayoutInflater layoutInflater = (LayoutInflater) container.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is false because the page is added to the container explicitly further
        // down.
        View itemView = layoutInflater.inflate(R.layout.layout_image_view2, container, false);

        ImageView imageView = itemView.findViewById(R.id.imageView);
        TextView textViewTitle = itemView.findViewById(R.id.textViewTitle);

        textViewTitle.setText(mItemDataList.get(position).titleText);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(imageView.getContext())
                .load(mItemDataList.get(position).getFirstImageLink())
                .centerCrop()
                .placeholder(R.drawable.empty_image)
                .error(android.R.drawable.stat_notify_error)
                .into(imageView);

        // The click looks up the item by the position captured when the page was inflated, and
        // passes it the adapter's context.
        itemView.setOnClickListener(view -> mItemDataList.get(position).getOnClickListener(mContext));

        container.addView(itemView);

        return itemView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the page view itself, as returned by instantiateItem, which is also what
        // isViewFromObject compares against.
        View view = (View) object;
        container.removeView(view);
    }

    public void setItemDataList(List<ContentData> itemDataList) {
        mItemDataList = itemDataList;
        // Makes the pager query getCount again and rebuild its pages.
        notifyDataSetChanged();
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.setAdapter(this);
    }


    public void onSwipePager() {
        // The handler is created later on the UI thread, so the first timer ticks may find it null
        // and skip.
        mActivity.runOnUiThread(() -> mHandler = new Handler(Looper.getMainLooper()));
        mRunnable = () -> {
            int currentPage = viewPager.getCurrentItem();
            // Wraps from the last page back to the first: with 3 items, page 2 goes to 0, and any
            // other page n goes to n + 1.
            if (currentPage == mItemDataList.size() - 1) {
                viewPager.setCurrentItem(0, true);
            } else {
                viewPager.setCurrentItem(currentPage + 1, true);
            }
        };

        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                if (!mTimerStop && mHandler != null)
                    mHandler.post(mRunnable);
            }
        };

        mTimer = new Timer(); //This will create a new Thread
        // First swipe after 5 s, then one every 5 s, all timed on the Timer's own thread.
        mTimer.schedule(mTimerTask, DELAY_MS, PERIOD_MS);

    }

    /**
     * Each reference is set to null after it is cancelled, so a second call does nothing; a
     * cancelled Timer cannot be reused, so onSwipePager builds a new one.
     */
    public void onDestroyTimer() {
        Log.d(TAG, "onStopTimer");
        if (mHandler != null && mRunnable != null) {
            mHandler.removeCallbacks(mRunnable);
            mHandler = null;
            mRunnable = null;
        }
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        Log.d(TAG, "onResume");
        mTimerStop = false;
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        Log.d(TAG, "onDestroy");
        onDestroyTimer();
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        Log.d(TAG, "onPause");
        mTimerStop = true;
    }
}
