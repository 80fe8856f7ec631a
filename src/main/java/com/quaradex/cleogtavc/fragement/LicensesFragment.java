/*
 * Lists libraries on a preference screen. After loading the XML, it adds one preference per
 * element of the names array, with the author at the same index as its summary and the link at
 * that index opened on tap.
 */
package com.quaradex.cleogtavc.fragement;

import android.os.Bundle;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.quaradex.cleogtavc.R;
import com.quaradex.cleogtavc.utils.AppUtil;

/**
 * One entry per library: name, author, and its page on tap.
 */
public class LicensesFragment extends PreferenceFragmentCompat {

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.licenses_preference, rootKey);

        String[] names = getResources().getStringArray(R.array.library_names);
        String[] authors = getResources().getStringArray(R.array.library_authors);
        String[] links = getResources().getStringArray(R.array.library_links);

        // The three arrays are read by the same index, so authors and links need at least as many
        // items as names.
        for (int i = 0; i < names.length; i++) {
            // The link is copied to a local because the click lambda can capture only effectively
            // final values, not the loop index.
            String link = links[i];
            Preference preference = new Preference(requireContext());
            preference.setTitle(names[i]);
            preference.setSummary(authors[i]);
            preference.setOnPreferenceClickListener(p -> {
                AppUtil.openUrl(requireContext(), link);
                return true;
            });
            getPreferenceScreen().addPreference(preference);
        }
    }
}
