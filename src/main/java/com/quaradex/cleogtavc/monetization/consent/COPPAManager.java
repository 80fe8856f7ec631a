/*
 * Maps the stored user age to AdMob request values. Ages below 13 get child-directed treatment and
 * ages below 16 count as under the age of consent. The maximum content rating steps up at 13, 16
 * and 18.
 */
package com.quaradex.cleogtavc.monetization.consent;

import com.google.android.gms.ads.RequestConfiguration;
import com.quaradex.cleogtavc.monetization.ads.yandex.UserAgeManager;

/**
 * Child-protection values of the AdMob request configuration, from the stored user age.
 */
public class COPPAManager {

    private static final int CHILD_AGE = 13;
    private static final int CONSENT_AGE = 16;
    private static final int ADULT_AGE = 18;

    public static String getMaxAdContentRating() {
        // The checks run from the lowest bound up, so the first match wins. For age 14, the check
        // against 13 fails and 14 < 16 returns the PG rating.
        int age = getUserAge();
        if (age < CHILD_AGE) return RequestConfiguration.MAX_AD_CONTENT_RATING_G;
        if (age < CONSENT_AGE) return RequestConfiguration.MAX_AD_CONTENT_RATING_PG;
        if (age < ADULT_AGE) return RequestConfiguration.MAX_AD_CONTENT_RATING_T;
        return RequestConfiguration.MAX_AD_CONTENT_RATING_MA;
    }

    public static int isChildDirectedTreatment() {
        return getUserAge() < CHILD_AGE
                ? RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE
                : RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_FALSE;
    }

    public static int getTagForUnderAgeOfConsent() {
        return getUserAge() < CONSENT_AGE
                ? RequestConfiguration.TAG_FOR_UNDER_AGE_OF_CONSENT_TRUE
                : RequestConfiguration.TAG_FOR_UNDER_AGE_OF_CONSENT_FALSE;
    }

    private static int getUserAge() {
        try {
            return Integer.parseInt(UserAgeManager.getUserAgeForYandex());
        } catch (NumberFormatException e) {
            return Integer.parseInt(UserAgeManager.defValue);
        }
    }
}
