/*
 * Swaps fragments into the activity's main container by tag, skipping the swap when the fragment
 * already there carries the same tag. Each call either records the replace on the back stack or
 * forbids that. Commits allow state loss, so a transaction made after the activity saved its state
 * is not rejected but may be lost on restore.
 */
package com.quaradex.cleogtavc.utils;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.quaradex.cleogtavc.R;

public class FragmentUtil {
    private static final String TAG = FragmentUtil.class.getSimpleName();
    /**
     * Public and non-final, so changing it moves both the replace and the duplicate check to
     * another container.
     */
    public static int CONTAINER_ID = R.id.main_container;

    public static void onTransactionFragment(FragmentActivity activity, Fragment fragment, String tag, boolean backstack) {
        if (activity == null) return;
        if (fragment == null) return;

        try {
            // Only the fragment currently in the container is compared, so a tagged fragment
            // deeper in the back stack does not block a new one.
            if (isFragmentAlreadyAdded(activity, tag)) {
                Log.d(TAG, "onTransactionFragment: isFragmentAlreadyAdded");
                return;
            }

            FragmentManager manager = activity.getSupportFragmentManager();

            if (backstack) {
                manager
                        .beginTransaction()
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                        .replace(CONTAINER_ID, fragment, tag)
                        .addToBackStack(null)
                        .commitAllowingStateLoss();
            } else {
                manager
                        .beginTransaction()
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                        .replace(CONTAINER_ID, fragment, tag)
                        .disallowAddToBackStack()
                        .commitAllowingStateLoss();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True only when a fragment sits in CONTAINER_ID and its tag equals tag; an empty container or
     * an untagged fragment gives false. activity must not be null.
     */
    public static boolean isFragmentAlreadyAdded(FragmentActivity activity, String tag) {
        final Fragment fragment = activity.getSupportFragmentManager().findFragmentById(CONTAINER_ID);
        if (fragment != null) {
            String fragmentTag = fragment.getTag();
            if (fragmentTag != null) {
                return fragmentTag.equals(tag);
            } else {
                return false;
            }
        } else {
            return false;
        }
    }
}
