/*
 * Robolectric checks of LoadingActivity's start-up flow: a terms dialog, then a consent alert,
 * then a network check, and finally a start of MainActivity. The private helpers drive one step
 * each and idle after every click, so whatever the step posts is showing before the next assertion
 * looks for it. The tests cover the normal path, a missing network with a retry prompt, a Russian
 * locale that leaves out consent, and a second start after both dialogs were answered.
 */
package com.quaradex.cleogtavc.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import androidx.navigation.Navigation;

import com.quaradex.cleogtavc.AppTestCase;
import com.quaradex.cleogtavc.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class LoadingActivityTest extends AppTestCase {

    /**
     * setup() creates, starts and resumes the activity, and idling afterwards lets the dialogs it
     * posts appear.
     */
    private static LoadingActivity start() {
        LoadingActivity activity = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        idle();
        return activity;
    }

    /**
     * Clicks agree on the most recently shown dialog, which at this point in the flow is the terms
     * dialog.
     */
    private static void agreeToTerms() {
        Dialog terms = ShadowDialog.getLatestDialog();
        terms.findViewById(R.id.agree_button).performClick();
        idle();
    }

    /**
     * The consent prompt is an AlertDialog; it must already be showing, and its positive button
     * gives the answer that lets the flow go on.
     */
    private static void answerConsent() {
        AlertDialog consent = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(consent.isShowing());
        consent.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * Replaces the active network that Robolectric reports; passing null makes the app see no
     * connection at all.
     */
    private static void setNetwork(NetworkInfo info) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(info);
    }

    @Test
    public void termsThenConsentThenMainActivityOnHome() {
        start();
        agreeToTerms();
        // Agreeing to the terms alone must start nothing; the next activity is expected only once
        // consent is answered.
        assertNull(nextStarted());
        answerConsent();

        Intent next = nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        idle();
        // The new MainActivity is built from the very intent LoadingActivity sent, and its
        // navigation host must open on the home destination.
        assertEquals(R.id.navigation_home,
                Navigation.findNavController(main, R.id.nav_host_fragment).getCurrentDestination().getId());
    }

    @Test
    public void withoutNetworkRetrySnackbarShowsAndRetryGoesOnOnceConnected() {
        // The default active network is saved before it is cleared, so the same connected state
        // can be restored before retrying.
        NetworkInfo connected = ((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        setNetwork(null);
        LoadingActivity activity = start();
        agreeToTerms();
        answerConsent();

        View decor = activity.getWindow().getDecorView();
        // With no network, the flow stops at a message carrying the not-connected string and
        // starts no activity.
        assertNotNull(findText(decor, activity.getString(R.string.network_is_not_connected)));
        assertNull(nextStarted());

        setNetwork(connected);
        // Once the network is restored, clicking the retry text must carry the flow on to
        // MainActivity.
        findText(decor, activity.getString(R.string.retry)).performClick();
        idle();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /**
     * The ru qualifier runs this test with Russian resources; there the consent alert is never
     * shown, and agreeing to the terms leads straight to MainActivity.
     */
    @Test
    @Config(qualifiers = "ru")
    public void russianLocaleSkipsConsent() {
        start();
        agreeToTerms();

        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void secondStartSkipsAnsweredDialogs() {
        start();
        agreeToTerms();
        answerConsent();
        // Takes the intent from the first run, so the check after the second start reads only the
        // new one.
        nextStarted();
        // The count of shown dialogs taken here lets the test prove the second start shows no new
        // dialog, because the answers from the first run were kept.
        int shown = ShadowDialog.getShownDialogs().size();

        start();

        assertEquals(shown, ShadowDialog.getShownDialogs().size());
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
