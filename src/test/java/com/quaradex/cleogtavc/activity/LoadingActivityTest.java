package com.quaradex.cleogtavc.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.navigation.Navigation;

import com.quaradex.cleogtavc.AppTestCase;
import com.quaradex.cleogtavc.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class LoadingActivityTest extends AppTestCase {

    private LoadingActivity start() {
        LoadingActivity activity = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        idle();
        return activity;
    }

    @Test
    public void termsThenConsentThenMainActivityOnHome() {
        LoadingActivity activity = start();

        Dialog terms = ShadowDialog.getLatestDialog();
        terms.findViewById(R.id.agree_button).performClick();
        idle();
        assertNull(shadowOf(activity).getNextStartedActivity());

        AlertDialog consent = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(consent.isShowing());
        consent.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        idle();
        assertEquals(R.id.navigation_home,
                Navigation.findNavController(main, R.id.nav_host_fragment).getCurrentDestination().getId());
    }
}
