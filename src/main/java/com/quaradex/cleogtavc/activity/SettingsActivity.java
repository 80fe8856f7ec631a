/*
 * Shows the app's settings screen. onCreate sets the layout and toolbar, then places a preference
 * fragment built from the settings XML. In onPreferenceTreeClick the fragment routes taps by
 * preference key: to the consent dialog, the licenses screen, the policy and agreement pages, an
 * email draft, rating, sharing or an about dialog. Any other key goes to the default handling.
 */
package com.quaradex.cleogtavc.activity;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.quaradex.cleogtavc.R;
import com.quaradex.cleogtavc.managers.SocialManager;
import com.quaradex.cleogtavc.monetization.consent.GDRPManager;
import com.quaradex.cleogtavc.utils.AppUtil;
import com.quaradex.cleogtavc.utils.FragmentUtil;
import com.quaradex.cleogtavc.utils.ToolbarUtil;

/**
 * Settings screen under a toolbar titled with the settings string.
 */
public class SettingsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        ToolbarUtil.setToolbar(this, getString(R.string.settings), true);

        FragmentUtil.onTransactionFragment(this, new SettingsFragment(), null, false);
    }

    public static class SettingsFragment extends PreferenceFragmentCompat {

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            setPreferencesFromResource(R.xml.settings_preference, rootKey);
        }

        @Override
        public boolean onPreferenceTreeClick(Preference preference) {
            String key = preference.getKey();
            // The first four keys come from string resources and the last four are literals, so
            // the keys in settings_preference must match both kinds exactly. A key matched here
            // consumes the tap by reaching the return true at the end.
            if (getString(R.string.settings_key_consent_policy).equals(key)) {
                // The callback is empty, so asking again from Settings only stores the new answer
                // and nothing else runs afterwards.
                GDRPManager.getInstance().showConsentDialog(requireActivity(), () -> { });
            } else if (getString(R.string.settings_key_open_licenses).equals(key)) {
                startActivity(new Intent(requireContext(), LicensesActivity.class));
            } else if (getString(R.string.settings_key_policy_privacy).equals(key)) {
                AppUtil.openUrl(requireContext(), getString(R.string.privacy_policy_url));
            } else if (getString(R.string.settings_key_user_agreement).equals(key)) {
                AppUtil.openUrl(requireContext(), getString(R.string.user_agreement_url));
            } else if ("write_us".equals(key)) {
                writeUs();
            } else if ("rate".equals(key)) {
                SocialManager.rateApp(requireActivity());
            } else if ("share".equals(key)) {
                SocialManager.shareApp(requireActivity());
            } else if ("about".equals(key)) {
                new AlertDialog.Builder(requireContext())
                        .setTitle(R.string.settings_title_about_app)
                        .setMessage(R.string.settings_message_about_app)
                        .setPositiveButton(android.R.string.ok, null)
                        .show();
            } else {
                // Unmatched keys fall back to the default handling and return its result instead
                // of true. This includes a null key, since equals(null) is false.
                return super.onPreferenceTreeClick(preference);
            }
            return true;
        }

        private void writeUs() {
            // An ACTION_SENDTO intent with a mailto URI is offered only to apps that handle
            // mailto, and the app name fills the subject.
            Intent intent = new Intent(Intent.ACTION_SENDTO,
                    Uri.parse("mailto:" + getString(R.string.support_mail)));
            intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(requireContext(), R.string.not_email_client, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
