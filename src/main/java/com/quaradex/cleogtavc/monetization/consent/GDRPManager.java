/*
 * Keeps the answer to a yes/no personalised-ads dialog in shared preferences under two keys: one
 * for whether the question was answered, one for the answer itself. initialize shows the dialog
 * only while it is unanswered, and both buttons go through onAnswer. isConsentGiven reads the
 * stored answer for other callers such as CCPAManager.
 */
package com.quaradex.cleogtavc.monetization.consent;

import android.app.Activity;
import android.app.AlertDialog;

import com.quaradex.cleogtavc.R;
import com.quaradex.cleogtavc.interfaces.Callback;
import com.quaradex.cleogtavc.managers.SharedPreferenceManager;

/**
 * Asks once whether personalised ads may be shown and remembers the answer; Settings can ask
 * again.
 */
public class GDRPManager {

    private static final String ANSWERED_KEY = "gdpr_consent_answered";
    /**
     * The answer is kept apart from the answered flag so that a stored no can be told apart from
     * no answer yet.
     */
    private static final String CONSENT_KEY = "gdpr_consent_given";

    private static GDRPManager instance;

    public static GDRPManager getInstance() {
        if (instance == null) {
            instance = new GDRPManager();
        }
        return instance;
    }

    /**
     * Goes straight to the callback once the question has been answered.
     */
    public void initialize(Activity activity, Callback callback) {
        if (SharedPreferenceManager.getInstance().getBoolean(ANSWERED_KEY, false)) {
            callback.invoke();
        } else {
            showConsentDialog(activity, callback);
        }
    }

    public void showConsentDialog(Activity activity, Callback callback) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.settings_title_consent_policy)
                .setMessage(R.string.settings_summary_consent_policy)
                .setCancelable(false)
                .setPositiveButton(R.string.yes, (dialog, which) -> onAnswer(true, callback))
                .setNegativeButton(R.string.no, (dialog, which) -> onAnswer(false, callback))
                .show();
    }

    private void onAnswer(boolean consent, Callback callback) {
        SharedPreferenceManager.getInstance().putBoolean(CONSENT_KEY, consent);
        SharedPreferenceManager.getInstance().putBoolean(ANSWERED_KEY, true);
        callback.invoke();
    }

    public boolean isConsentGiven() {
        // Returns false until the user says yes, including before any answer has been given.
        return SharedPreferenceManager.getInstance().getBoolean(CONSENT_KEY, false);
    }
}
