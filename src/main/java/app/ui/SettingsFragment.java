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
import com.takisoft.preferencex.a_2;

import java.io.StringReader;
import java.util.Properties;

import app.locale.LocaleHelper;

/**
 * The {@link com.takisoft.preferencex.a_2} class that manage settings
 */
public class SettingsFragment extends a_2 implements SharedPreferences.OnSharedPreferenceChangeListener {

    @Override
    public void t2(Bundle savedInstanceState, String rootKey) {
        try {
            showNow(R.xml.settings, rootKey);
            Preference appVersion = g("j-ims_app_version");
            if (appVersion != null) {
                PackageInfo packagerInfo;
                try {
                    packagerInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
                    appVersion.A0(packagerInfo.versionName);
                } catch (PackageManager.NameNotFoundException ex) {
                    appVersion.A0("n/a");
                }
            }
            for (int i = 0; i < b2().P0(); i++) {
                Preference preference = b2().O0(i);
                updatePreferenceTree(preference);
            }
        } catch (Exception ex) {
            Log.e("PreferenceFragment", ex.getMessage(), ex);
        }
    }

    @Override
    public void onPause() {
        dismiss().j().unregisterOnSharedPreferenceChangeListener(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        dismiss().j().registerOnSharedPreferenceChangeListener(this);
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
                AppHolder.getInstance().setAutoRefreshFlight(Integer.parseInt(sharedPreferences.getString("j-ims_auto_refresh_flight", "180")));
            }
            updatePreferenceTree(g(key));
        } catch (Exception ex) {
            Log.e("PreferenceFragment", ex.getMessage(), ex);
        }
    }

    private void updatePreferenceTree(Preference preference) {
        try {
            if (preference instanceof PreferenceGroup) {
                PreferenceGroup preferenceGroup = (PreferenceGroup) preference;
                for (int j = 0; j < preferenceGroup.P0(); j++) {
                    updatePreferenceTree(preferenceGroup.O0(j));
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
                preference.A0(listPreference.R0());
                if (preference.v().equals("j-ims_login_company")) {
                    Properties prop = new Properties();
                    prop.load(new StringReader(listPreference.T0()));
                    g("j-ims_login_company").A0(prop.getProperty("name")
                            + " [" + prop.getProperty("acronym") + "]");
                    Preference preferenceUrl = g("j-ims_url");
                    if (preferenceUrl != null) {
                        preferenceUrl.A0(prop.getProperty("baseUrl"));
                    }
                    Preference preferenceTrustAll = g("ims_url_trust_all_cert");
                    if (preferenceTrustAll != null) {
                        preferenceTrustAll.A0(getString(R.string.no_text));
                        if (prop.getProperty("useUnsafeHttps").equals("true")) {
                            preferenceTrustAll.A0(getString(R.string.yes_text));
                        }
                    }
                }
            } else if (preference instanceof EditTextPreference) {
                preference.A0(((EditTextPreference) preference).Q0());
                if (preference.v().equals("j-ims_login_password")) {
                    if (((EditTextPreference) preference).Q0() != null) {
                        if (!((EditTextPreference) preference).Q0().isEmpty()) {
                            preference.A0("*****");
                        }
                    }
                }
            }
        } catch (Exception ex) {
            Log.e("PreferenceFragment", ex.getMessage(), ex);
        }
    }
}
