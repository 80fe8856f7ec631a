/*
 * Checks how the consent flow started by LoadingActivity and the stored age shape ad requests. The
 * first two tests press the agree button of the first dialog and then answer the alert that
 * follows. Refusing puts "rdp" = "1" into the AdMob network extras, and accepting leaves that key
 * unset. With age 15 stored, refusing also yields a PG rating, tagged under the age of consent and
 * not child-directed. The third test walks a table of ages through COPPAManager without any
 * activity.
 */
package com.quaradex.cleogtavc.monetization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.quaradex.cleogtavc.AppTestCase;
import com.quaradex.cleogtavc.R;
import com.quaradex.cleogtavc.activity.LoadingActivity;
import com.quaradex.cleogtavc.monetization.ads.AdMobManager;
import com.quaradex.cleogtavc.monetization.ads.yandex.UserAgeManager;
import com.quaradex.cleogtavc.monetization.consent.COPPAManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class ConsentTest extends AppTestCase {

    @Test
    public void refusedConsentRestrictsProcessingInTheAdMobRequests() {
        // The age is stored before the activity starts, so the request configuration the flow sets
        // reflects age 15.
        UserAgeManager.setUserAgeForYandex("15");
        Robolectric.buildActivity(LoadingActivity.class).setup();
        idle();
        // The first dialog's agree button leads on to the consent alert.
        ShadowDialog.getLatestDialog().findViewById(R.id.agree_button).performClick();
        idle();
        AlertDialog consent = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button refuses consent.
        consent.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();

        // "rdp" is read from the extras bundle that belongs to the AdMobAdapter class.
        assertEquals("1", AdMobManager.getRequest().getNetworkExtrasBundle(AdMobAdapter.class).getString("rdp"));
        RequestConfiguration configuration = MobileAds.getRequestConfiguration();
        // For age 15 the rating is PG, between the G of age 12 and the T of age 17 in the table
        // below.
        assertEquals(RequestConfiguration.MAX_AD_CONTENT_RATING_PG, configuration.getMaxAdContentRating());
        assertEquals(RequestConfiguration.TAG_FOR_UNDER_AGE_OF_CONSENT_TRUE, configuration.getTagForUnderAgeOfConsent());
        assertEquals(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_FALSE, configuration.getTagForChildDirectedTreatment());
    }

    @Test
    public void givenConsentLeavesTheRequestUnrestricted() {
        Robolectric.buildActivity(LoadingActivity.class).setup();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.agree_button).performClick();
        idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        // With consent given, the key is absent and getString returns null.
        assertNull(AdMobManager.getRequest().getNetworkExtrasBundle(AdMobAdapter.class).getString("rdp"));
    }

    @Test
    public void childProtectionFollowsTheStoredAge() {
        // Each row holds the stored age, the expected maximum content rating, the child-directed
        // flag and the under-age-of-consent flag. A non-numeric age gives the same result as 18.
        String[][] expected = {
                {"12", RequestConfiguration.MAX_AD_CONTENT_RATING_G, "1", "1"},
                {"17", RequestConfiguration.MAX_AD_CONTENT_RATING_T, "0", "0"},
                {"18", RequestConfiguration.MAX_AD_CONTENT_RATING_MA, "0", "0"},
                {"unknown", RequestConfiguration.MAX_AD_CONTENT_RATING_MA, "0", "0"}};
        for (String[] row : expected) {
            UserAgeManager.setUserAgeForYandex(row[0]);
            assertEquals(row[1], COPPAManager.getMaxAdContentRating());
            // The flags are compared as ints parsed from the table's strings.
            assertEquals(Integer.parseInt(row[2]), COPPAManager.isChildDirectedTreatment());
            assertEquals(Integer.parseInt(row[3]), COPPAManager.getTagForUnderAgeOfConsent());
        }
    }
}
