/*
 * Robolectric checks of the settings and licenses screens and of the rate and share menu actions.
 * The click helper finds a preference in the PreferenceFragmentCompat held in main_container,
 * clicks it, idles, and returns the next started intent, so each check reads what that item fired.
 * Tests that call checkActivities(true) make Robolectric refuse intents that no registered
 * activity resolves, which drives the fallback paths for mail and store.
 */
package com.quaradex.cleogtavc.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import androidx.appcompat.widget.Toolbar;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.quaradex.cleogtavc.AppTestCase;
import com.quaradex.cleogtavc.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Settings, licenses, and rate and share. */
public class SettingsActivityTest extends AppTestCase {

    /**
     * Set by open(); click looks up the fragment through this field, so open must run before any
     * click.
     */
    private SettingsActivity activity;

    private Intent click(String key) {
        PreferenceFragmentCompat fragment = (PreferenceFragmentCompat)
                activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
        Preference preference = fragment.findPreference(key);
        preference.performClick();
        idle();
        // For the consent and about items the returned intent is ignored, and the latest alert
        // dialog is checked instead.
        return nextStarted();
    }

    private void open() {
        activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        idle();
    }

    @Test
    public void eachItemDoesWhatItSays() {
        open();
        // The toolbar title must be the settings string.
        assertEquals(activity.getString(R.string.settings), ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());

        // Each link item opens a view intent whose data is parsed from the matching URL string
        // resource.
        assertEquals(Uri.parse(activity.getString(R.string.privacy_policy_url)), click("policy_privacy").getData());
        assertEquals(Uri.parse(activity.getString(R.string.user_agreement_url)), click("user_agreement").getData());
        // The write-us item must produce a send-to intent with a mailto address as its data.
        Intent mail = click("write_us");
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(Uri.parse("mailto:support@mods.example"), mail.getData());
        assertEquals(LicensesActivity.class.getName(), click("open_licenses").getComponent().getClassName());

        // Consent and about open dialogs rather than activities: the first is checked by its
        // title, the second by its message.
        click("consent_policy");
        assertEquals(activity.getString(R.string.settings_title_consent_policy),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        click("about");
        assertEquals(activity.getString(R.string.settings_message_about_app),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void writeUsWithoutAMailAppSaysSo() {
        // With activity checks on and nothing registered to handle mail, the send-to intent cannot
        // be resolved, and the screen must show the not_email_client toast instead.
        shadowOf((Application) RuntimeEnvironment.getApplication()).checkActivities(true);
        open();

        click("write_us");

        assertEquals(activity.getString(R.string.not_email_client), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void licensesListTheLibrariesAndOpenTheirPages() {
        LicensesActivity licenses = Robolectric.buildActivity(LicensesActivity.class).setup().get();
        idle();
        PreferenceFragmentCompat fragment = (PreferenceFragmentCompat)
                licenses.getSupportFragmentManager().findFragmentById(R.id.main_container);

        // The licenses screen lists six preferences; the third, at index 2, is Glide, with its
        // summary checked against a fixed string.
        assertEquals(6, fragment.getPreferenceScreen().getPreferenceCount());
        Preference glide = fragment.getPreferenceScreen().getPreference(2);
        assertEquals("Glide", glide.getTitle());
        assertEquals("Bump Technologies", glide.getSummary());
        // Clicking a library entry opens its project page as the intent's data.
        glide.performClick();
        assertEquals(Uri.parse("https://github.com/bumptech/glide"), nextStarted().getData());
    }

    @Test
    public void rateOpensTheStorePageAndShareSendsTheLink() {
        MainActivity main = MainActivityTest.startMain();

        main.onOptionsItemSelected(new RoboMenuItem(R.id.rate));
        // Rate first targets the market scheme with this package's id.
        assertEquals(Uri.parse("market://details?id=com.quaradex.cleogtavc"), nextStarted().getData());

        main.onOptionsItemSelected(new RoboMenuItem(R.id.share));
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Share wraps the send intent in a chooser, so the text is read from the chooser's
        // EXTRA_INTENT, and it must end with the app's store web link.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("https://play.google.com/store/apps/details?id=com.quaradex.cleogtavc"));
    }

    @Test
    public void rateWithoutAStoreAppOpensTheStoreWebPage() {
        // Only a browser-like activity that handles https view intents is registered, so the
        // market intent fails and rate falls back to the store web page.
        shadowOf((Application) RuntimeEnvironment.getApplication()).checkActivities(true);
        ComponentName browser = new ComponentName("browser", "browser.Main");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(browser, browsable());
        open();

        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.quaradex.cleogtavc"),
                click("rate").getData());
    }

    /**
     * Matches https view intents in the default category, which the fallback store link uses.
     */
    private static IntentFilter browsable() {
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        return filter;
    }
}
