/*
 * Saves and reads the user age sent with ad requests under one preference key, and returns
 * defValue "18" when nothing has been saved.
 */
package com.quaradex.cleogtavc.monetization.ads.yandex;

import com.quaradex.cleogtavc.managers.SharedPreferenceManager;

public class UserAgeManager {
    public static final String defValue = "18";

    public static void setUserAgeForYandex(String userAge) {
        SharedPreferenceManager.getInstance().putString("user_age_yandex", userAge);
    }

    public static String getUserAgeForYandex() {
        return SharedPreferenceManager.getInstance().getString("user_age_yandex", defValue);
    }
}
