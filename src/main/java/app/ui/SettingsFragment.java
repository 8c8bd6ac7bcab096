/*
 * Shows the settings screen, fills each leaf preference's summary from its current value, and
 * while the fragment is resumed copies each changed preference into AppHolder before refreshing
 * that preference's summary. The company list preference stores properties text, which is parsed
 * to show the company name and acronym and to fill the summaries of the URL and certificate-trust
 * entries. A non-empty password preference is shown masked.
 */
package app.ui;

import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import androidx.preference.EditTextPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;

import com.torratia.j_imsmobile.R;
import com.torratia.j_imsmobile.application.AppHolder;
import androidx.preference.PreferenceFragmentCompat;

import java.io.StringReader;
import java.util.Properties;

import app.locale.LocaleHelper;

/**
 * The {@link androidx.preference.PreferenceFragmentCompat} class that manage settings
 */
public class SettingsFragment extends PreferenceFragmentCompat implements SharedPreferences.OnSharedPreferenceChangeListener {

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        try {
            setPreferencesFromResource(R.xml.settings, rootKey);
            // The version summary comes from the package manager, with "n/a" when the package
            // cannot be found.
            Preference appVersion = findPreference("j-ims_app_version");
            if (appVersion != null) {
                PackageInfo packagerInfo;
                try {
                    packagerInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
                    appVersion.setSummary(packagerInfo.versionName);
                } catch (PackageManager.NameNotFoundException ex) {
                    appVersion.setSummary("n/a");
                }
            }
            // Walks each top-level entry so that every nested leaf gets its summary at start.
            for (int i = 0; i < getPreferenceScreen().getPreferenceCount(); i++) {
                Preference preference = getPreferenceScreen().getPreference(i);
                updatePreferenceTree(preference);
            }
        } catch (Exception ex) {
            Log.e("PreferenceFragment", ex.getMessage(), ex);
        }
    }

    @Override
    public void onPause() {
        // The listener is registered only between onResume and onPause, so changes made while
        // paused are not copied into AppHolder.
        getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        try {
            if (key.equals("j-ims_login_user")) {
                AppHolder.getInstance().setUsername(sharedPreferences.getString("j-ims_login_user", "not_set"));
            }
            if (key.equals("j-ims_login_password")) {
                AppHolder.getInstance().setSessionToken(sharedPreferences.getString("j-ims_login_password", "not_set"));
            }
            if (key.equals("j-ims_language")) {
                AppHolder.getInstance().setLanguage(sharedPreferences.getString("j-ims_language", "it"));
                LocaleHelper.setLocale(getActivity(), AppHolder.getInstance().getLanguage());
            }
            if (key.equals("j-ims_login_company")) {
                AppHolder.getInstance().loadConfig(sharedPreferences.getString("j-ims_login_company", ""));
            }
            if (key.equals("j-ims_show_time_local")) {
                AppHolder.getInstance().setShowTimeLocal(sharedPreferences.getBoolean("j-ims_show_time_local", true));
            }
            if (key.equals("j-ims_show_tutorial_on_start")) {
                AppHolder.getInstance().setShowTutorialOnStart(sharedPreferences.getBoolean("j-ims_show_tutorial_on_start", true));
            }
            if (key.equals("j-ims_auto_refresh_flight")) {
                AppHolder.getInstance().setVersionCode(Integer.parseInt(sharedPreferences.getString("j-ims_auto_refresh_flight", "180")));
            }
            // findPreference returns null for a key not on this screen, and since null fails every
            // instanceof check below, nothing is updated for it.
            updatePreferenceTree(findPreference(key));
        } catch (Exception ex) {
            Log.e("PreferenceFragment", ex.getMessage(), ex);
        }
    }

    /**
     * Recurses into groups and updates only leaves, so nesting depth does not matter.
     */
    private void updatePreferenceTree(Preference preference) {
        try {
            if (preference instanceof PreferenceGroup) {
                PreferenceGroup preferenceGroup = (PreferenceGroup) preference;
                for (int j = 0; j < preferenceGroup.getPreferenceCount(); j++) {
                    updatePreferenceTree(preferenceGroup.getPreference(j));
                }
            } else {
                updatePreferenceSummary(preference);
            }
        } catch (Exception ex) {
            Log.e("PreferenceFragment", ex.getMessage(), ex);
        }
    }

    private void updatePreferenceSummary(Preference preference) {
        try {
            if (preference instanceof ListPreference) {
                ListPreference listPreference = (ListPreference) preference;
                preference.setSummary(listPreference.getEntry());
                // The company value is properties text, parsed here for name, acronym, baseUrl and
                // useUnsafeHttps, replacing the plain entry summary set just above.
                if (preference.getKey().equals("j-ims_login_company")) {
                    Properties prop = new Properties();
                    prop.load(new StringReader(listPreference.getValue()));
                    findPreference("j-ims_login_company").setSummary(prop.getProperty("name")
                            + " [" + prop.getProperty("acronym") + "]");
                    Preference preferenceUrl = findPreference("j-ims_url");
                    if (preferenceUrl != null) {
                        preferenceUrl.setSummary(prop.getProperty("baseUrl"));
                    }
                    Preference preferenceTrustAll = findPreference("ims_url_trust_all_cert");
                    if (preferenceTrustAll != null) {
                        // Set to "no" first; only the exact value "true" changes it to "yes". A
                        // missing key throws, is logged below, and leaves "no" in place.
                        preferenceTrustAll.setSummary(getString(R.string.no_text));
                        if (prop.getProperty("useUnsafeHttps").equals("true")) {
                            preferenceTrustAll.setSummary(getString(R.string.yes_text));
                        }
                    }
                }
            } else if (preference instanceof EditTextPreference) {
                preference.setSummary(((EditTextPreference) preference).getText());
                // The summary was already set to the raw text, so a non-empty password is then
                // replaced by the mask; an empty or null one is left as it is.
                if (preference.getKey().equals("j-ims_login_password")) {
                    if (((EditTextPreference) preference).getText() != null) {
                        if (!((EditTextPreference) preference).getText().isEmpty()) {
                            preference.setSummary("*****");
                        }
                    }
                }
            }
        } catch (Exception ex) {
            Log.e("PreferenceFragment", ex.getMessage(), ex);
        }
    }
}
