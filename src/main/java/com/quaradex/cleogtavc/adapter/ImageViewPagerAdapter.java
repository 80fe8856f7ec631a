/*
 * Shows a list of image addresses as ViewPager pages, loading each one with Glide, and can advance
 * the pager every five seconds. It observes the given activity's lifecycle: onPause and onResume
 * flip a stop flag that the timer task reads, and onDestroy cancels the timer, the task and any
 * pending handler callback. setImageList must run before the pager asks for a count, and
 * setViewPager must run before onSwipePager. The Timer thread only posts to a main-looper Handler,
 * which then performs the page change.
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

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.quaradex.cleogtavc.R;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ImageViewPagerAdapter extends PagerAdapter implements DefaultLifecycleObserver {
    public static final String TAG = "ImageViewPagerAdapter";
    private ViewPager viewPager;
    private Context mContext;
    private Activity mActivity;
    private List<String> mImageList;
    private Handler mHandler;
    private Runnable mRunnable;
    private Timer mTimer;
    /**
     * True between onPause and onResume; the timer keeps ticking then, but its task posts no
     * swipe.
     */
    private boolean mTimerStop;
    private TimerTask mTimerTask;
    private static final long DELAY_MS = 5000;//delay in milliseconds before task is to be executed
    private static final long PERIOD_MS = 5000; // time in milliseconds between successive task executions.


    public ImageViewPagerAdapter(@NonNull FragmentActivity context) {
        mContext = context;
        mActivity = context;
        // Posted to the UI thread so that addObserver runs on the main thread; lifecycle callbacks
        // begin only after it runs.
        context.runOnUiThread(() -> context.getLifecycle().addObserver(this));
    }

    @Override
    public int getCount() {
        // The list starts null, so setImageList must come before the pager first calls this.
        return mImageList.size();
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
        // Not attached here; the page is added to the container explicitly after the image is set
        // up.
        View itemView = layoutInflater.inflate(R.layout.layout_image_view, container, false);

        ImageView imageView = itemView.findViewById(R.id.imageView);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Shows the placeholder drawable while loading, and the system error icon if the load
        // fails.
        Glide.with(imageView.getContext())
                .load(mImageList.get(position))
                .centerCrop()
                .placeholder(R.drawable.empty_image)
                .error(android.R.drawable.stat_notify_error)
                .into(imageView);

        container.addView(itemView);

        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((ImageView) object);
    }

    public void setImageList(List<String> imageList) {
        // Stores the list without notifying, so it has to be set before setViewPager attaches the
        // adapter for the pager to see the right count.
        mImageList = imageList;
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.setAdapter(this);
    }


    public void onSwipePager() {
        // The handler is created on the UI thread later, so early timer ticks may see it as null
        // and skip.
        mActivity.runOnUiThread(() -> mHandler = new Handler(Looper.getMainLooper()));
        mRunnable = () -> {
            int currentPage = viewPager.getCurrentItem();
            // With 4 images, page 3 wraps to 0; pages 0 to 2 step forward by one with animation.
            if (currentPage == mImageList.size() - 1) {
                viewPager.setCurrentItem(0, true);
            } else {
                viewPager.setCurrentItem(currentPage + 1, true);
            }
        };

        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                // Runs on the timer thread; both checks must pass before a swipe is posted to the
                // main thread.
                if (!mTimerStop && mHandler != null)
                    mHandler.post(mRunnable);
            }
        };

        mTimer = new Timer(); //This will create a new Thread
        // First run after 5000 ms, then repeats every 5000 ms.
        mTimer.schedule(mTimerTask, DELAY_MS, PERIOD_MS);

    }

    /**
     * Nulls each reference after cancelling it, so calling this again does nothing; a new Timer is
     * needed to restart auto-swipe.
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
