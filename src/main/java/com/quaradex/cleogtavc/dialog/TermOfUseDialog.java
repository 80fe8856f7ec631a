/*
 * Shows a non-cancellable terms dialog whose agree button stores a flag and then runs the
 * callback. Once the flag is set, showDialog runs the callback at once without showing any dialog.
 */
package com.quaradex.cleogtavc.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Button;

import com.quaradex.cleogtavc.R;
import com.quaradex.cleogtavc.interfaces.Callback;
import com.quaradex.cleogtavc.managers.SharedPreferenceManager;

/**
 * Terms of use, shown on every start until the user agrees. The agreement is remembered, so later
 * starts go straight to the callback.
 */
public class TermOfUseDialog {

    private static final String AGREE_KEY = "term_of_use_agree";

    private static TermOfUseDialog instance;

    public static TermOfUseDialog getInstance() {
        if (instance == null) {
            instance = new TermOfUseDialog();
        }
        return instance;
    }

    public void showDialog(Activity activity, Callback callback) {
        if (SharedPreferenceManager.getInstance().getBoolean(AGREE_KEY, false)) {
            callback.invoke();
            return;
        }

        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.term_of_use_dialog);
        // Back and outside taps cannot close the dialog, so the callback runs only after the user
        // agrees.
        dialog.setCancelable(false);

        Button agreeButton = dialog.findViewById(R.id.agree_button);
        agreeButton.setOnClickListener(view -> {
            // The flag is stored before the callback runs, so any later showDialog call skips the
            // dialog.
            SharedPreferenceManager.getInstance().putBoolean(AGREE_KEY, true);
            dialog.dismiss();
            callback.invoke();
        });

        dialog.show();
    }
}
