package com.quaradex.cleogtavc.monetization.consent;

/**
 * Restricted data processing ("rdp") applies when the user did not consent to personalised ads.
 */
public class CCPAManager {

    public static boolean isRestrictedDataProcessing() {
        return !GDRPManager.getInstance().isConsentGiven();
    }
}
