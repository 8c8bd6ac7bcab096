/*
 * Drives the login screen: it fills the user, password and company fields from values held in
 * AppHolder, and its one button logs in or logs out depending on whether AppHolder has a current
 * user. Logging in runs a ProgressTask whose background step calls the session service's login and
 * then loads the user's systems, applications, permissions and companies before storing the user
 * in AppHolder; the result is then applied on the UI thread. Afterwards the navigation drawer menu
 * is updated, the credentials and company config may be saved to shared preferences, and the
 * screen moves to account settings or, after a timer, to the publish console.
 */
package app.ui;

import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;
import com.garsavan.db.dto.plaf.ApplicationDTO;
import com.garsavan.db.dto.plaf.SystemDTO;
import com.garsavan.db.dto.plaf.UserDTO;
import com.torratia.j_imsmobile.R;
import com.torratia.j_imsmobile.application.AppHolder;

import java.io.PrintWriter;
import java.io.StringWriter;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import app.async.ProgressTask;
import app.dao.CachedDao;
import app.publish.PublishConsoleFragment;
import app.session.SessionManager;
import app.user.UserService;
import androidx.core.content.ContextCompat;

/**
 * The {@link androidx.fragment.app.Fragment} class that manage login
 */
public class LoginFragment extends Fragment implements View.OnClickListener {
    private static final String TAG = LoginFragment.class.getSimpleName();
    private EditText userInput;
    private EditText passwordInput;
    private Spinner companySpinner;
    private Button loginButton;
    private CheckBox rememberCheckBox;
    private NavigationView navView;
    private TextView userIdText;
    private ProgressBar progressBar;
    /**
     * Delayed navigation to the publish console, started by checkPasswordExpiry; onPause and
     * performLogout cancel it and set it to null so a pending switch does not fire after the user
     * leaves or logs out.
     */
    private CountDownTimer countDownTimer;
    /**
     * Kept so onPause can cancel a login that is still running.
     */
    private ProgressTask loginTask;

    /**
     * Looked up from the layout and cast to RelativeLayout in loadAd, so the layout must define it
     * as one.
     */
    private View adContainer;
    /**
     * Created in code for each view and released in onDestroyView.
     */
    private AdView adView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_login, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // One try block covers the whole setup, so a failed lookup logs the error and skips every
        // later step, including restoring the fields and loading the ad.
        super.onViewCreated(view, savedInstanceState);
        try {
            progressBar = view.findViewById(R.id.progress_bar);
            progressBar.setVisibility(View.GONE);
            // The drawer belongs to the host activity rather than this fragment's layout; its
            // header holds the text that shows the logged-in user.
            navView = getActivity().findViewById(R.id.nav_view);
            View headerView = navView.getHeaderView(0);
            userIdText = headerView.findViewById(R.id.user_id);
            userInput = view.findViewById(R.id.user_login);
            passwordInput = view.findViewById(R.id.password_login);
            companySpinner = view.findViewById(R.id.company_login);
            // Spinner positions match the companyEntries array, and performLogin uses the same
            // index into companyEntriesValue, so both arrays must stay in the same order.
            ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(getActivity(), R.layout.spin_dropdown,
                    getResources().getStringArray(R.array.companyEntries));
            spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            companySpinner.setAdapter(spinnerArrayAdapter);
            loginButton = view.findViewById(R.id.button_login);
            loginButton.setOnClickListener(this);
            rememberCheckBox = view.findViewById(R.id.checkbox_login);
            // Must come after every field above is assigned, because it ends with
            // updateLoginState, which writes to the button, header text, inputs and drawer menu.
            restoreLoginFields();
            adContainer = view.findViewById(R.id.admob_login_view);
            adView = new AdView(getActivity());
            loadAd();
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage(), ex);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            if (loginTask != null) {
                // Cancelling here stops a login from finishing after the fragment is paused.
                loginTask.cancel();
            }
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage(), ex);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            if (adView != null) {
                adView.destroy();
            }
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage(), ex);
        }
    }

    @Override
    public void onClick(View view) {
        try {
            // The same button toggles state: with no current user it logs in, otherwise it logs
            // out.
            if (view.getId() == R.id.button_login) {
                if (AppHolder.getInstance().getCurrentUser() == null) {
                    performLogin();
                } else {
                    performLogout();
                }
            }
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage(), ex);
        }
    }

    /**
     * Adds a centred banner at the bottom of adContainer and requests an ad; the unit id comes
     * from a string resource.
     */
    private void loadAd() {
        try {
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(getString(R.string.banner_ad_login_id));
            RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            relativeParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            relativeParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            ((RelativeLayout) adContainer).addView(adView, relativeParams);
            AdRequest adRequest =
                    new AdRequest.Builder()
                            .build();
            adView.loadAd(adRequest);
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage(), ex);
        }
    }

    /**
     * Puts the typed user name and password into AppHolder and loads the config chosen by spinner
     * position before starting the task, so the session service sees them when the background
     * login runs.
     */
    private void performLogin() {
        try {
            AppHolder.getInstance().setUsername(userInput.getText().toString());
            AppHolder.getInstance().setSessionToken(passwordInput.getText().toString());
            AppHolder.getInstance().loadConfig(getResources().getStringArray(R.array.companyEntriesValue)[companySpinner.getSelectedItemPosition()]);
            // Read on the UI thread now, because onSuccess runs later and the box could change
            // meanwhile.
            final boolean rememberLogin = rememberCheckBox.isChecked();
            loginTask = new ProgressTask(getActivity(),
                    progressBar,
                    true,
                    getString(R.string.nav_login),
                    getString(R.string.login_done)) {
                // Builds the full user tree with one service call per level: one for the systems,
                // one per system for its applications, one per application for its permissions,
                // and one for the companies. A null user skips all of this and stores null, which
                // the UI treats as logged out.
                @Override
                protected void doInBackground() throws Exception {
                    UserDTO userDTO = SessionManager.getInstance().getService().login();
                    Long userOid = SessionManager.getInstance().getUserOid();
                    // The user oid is read from the session manager, not from the returned user,
                    // and is passed to CachedDao only when present.
                    if (userOid != null) {
                        CachedDao.setUserOid(userOid);
                    }
                    if (userDTO != null) {
                        userDTO.setSystemDTOList(((UserService) SessionManager.getInstance().getService())
                                .getUserSystemList(userDTO.getOid()));
                        for (SystemDTO system : userDTO.getSystemDTOList()) {
                            system.setApplicationDTOList(((UserService) SessionManager.getInstance().getService())
                                    .getUserSystemApplicationList(system.getOid()));
                            for (ApplicationDTO application : system.getApplicationDTOList()) {
                                application.setApplicationPermissionDTOList(((UserService) SessionManager.getInstance().getService())
                                        .getUserApplicationPermissionList(application.getOid()));
                            }
                        }
                        userDTO.setCompanyDTOList(((UserService) SessionManager.getInstance().getService())
                                .getUserCompanyList(userDTO.getOid()));
                    }
                    AppHolder.getInstance().setUser(userDTO);
                }

                // UI work is posted to the UI thread and only when AppHolder reports the
                // activity's lifecycle ready; super.onFinished runs in the finally block whether
                // that check passes, fails or throws.
                @Override
                protected void onFinished() {
                    try {
                        if (AppHolder.getInstance().isLifecycleReady(LoginFragment.this.getActivity())) {
                            LoginFragment.this.getActivity().runOnUiThread(() -> handleLoginResult());
                        }
                    } catch (Exception ex) {
                        Log.e(TAG, ex.getMessage(), ex);
                    } finally {
                        super.onFinished();
                    }
                }

                // Saves the user name, password and the current config (as the text written by
                // Properties.list) under the keys that SettingsFragment reads back, only when the
                // box was ticked and a user is now logged in.
                @Override
                protected void onSuccess() {
                    super.onSuccess();
                    if (rememberLogin && AppHolder.getInstance().getCurrentUser() != null) {
                        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(LoginFragment.this.getActivity());
                        SharedPreferences.Editor preferencesEditor = sharedPreferences.edit();
                        preferencesEditor.putString("j-ims_login_user", AppHolder.getInstance().getUsername());
                        preferencesEditor.putString("j-ims_login_password", AppHolder.getInstance().getSessionToken());
                        StringWriter writer = new StringWriter();
                        AppHolder.getInstance().getConfig().list(new PrintWriter(writer));
                        preferencesEditor.putString("j-ims_login_company", writer.getBuffer().toString());
                        preferencesEditor.apply();
                    }
                }

                // Passing the task's exception means a failed login with no user shows no logout
                // toast; a logged-in user gets the login toast and then the expiry check.
                private void handleLoginResult() {
                    updateLoginState(true, getException());
                    if (AppHolder.getInstance().getCurrentUser() != null) {
                        checkPasswordExpiry();
                    }
                }
            };
            loginTask.execute();
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage(), ex);
            AppHolder.getInstance().setUser(null);
            updateLoginState(true, ex);
        }
    }

    private void performLogout() {
        try {
            // Clearing the user first makes updateLoginState switch the UI back to the login form
            // and show the logout toast.
            AppHolder.getInstance().setUser(null);
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
            updateLoginState(true, null);
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage(), ex);
        }
    }

    /**
     * Syncs the drawer menu and form with AppHolder: with no user the fields are editable and the
     * button reads login; with a user the fields are locked, the header shows the typed user name
     * and the button reads logout. A toast appears only when showLoginMessage is true, and on the
     * logged-out side only when ex is null.
     */
    private void updateLoginState(boolean showLoginMessage, Exception ex) {
        try {
            updateMenuItems();
            if (AppHolder.getInstance().getCurrentUser() == null) {
                userIdText.setText("USERID");
                loginButton.setText(R.string.nav_login);
                Drawable drw = ContextCompat.getDrawable(getContext(), R.drawable.ic_login);
                loginButton.setCompoundDrawablesWithIntrinsicBounds(drw, null, null, null);
                userInput.setEnabled(true);
                passwordInput.setEnabled(true);
                companySpinner.setEnabled(true);
                if (showLoginMessage && ex == null) {
                    Toast.makeText(getActivity(), R.string.logout_done, Toast.LENGTH_SHORT).show();
                }
            } else {
                userIdText.setText(userInput.getText());
                loginButton.setText(R.string.nav_logout);
                Drawable drw = ContextCompat.getDrawable(getContext(), R.drawable.ic_exit);
                loginButton.setCompoundDrawablesWithIntrinsicBounds(drw, null, null, null);
                userInput.setEnabled(false);
                passwordInput.setEnabled(false);
                companySpinner.setEnabled(false);
                if (showLoginMessage) {
                    Toast.makeText(getActivity(), R.string.login_done, Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Each drawer entry depends on isApplicationActive for one system and application pair, and
     * the null check on the current user comes first so logged-out users get everything switched
     * off. The QSTSYS and APTSYS entries are hidden as well as disabled, while the staff and
     * publish consoles are only disabled.
     */
    private void updateMenuItems() {
        try {
            navView.getMenu().findItem(R.id.nav_qstsys).setVisible(AppHolder.getInstance().getCurrentUser() != null && AppHolder.getInstance().getCurrentUser().isApplicationActive("QSTSYS", "QSTAUDITAPP"));
            navView.getMenu().findItem(R.id.nav_qstsys).setEnabled(AppHolder.getInstance().getCurrentUser() != null && AppHolder.getInstance().getCurrentUser().isApplicationActive("QSTSYS", "QSTAUDITAPP"));
            navView.getMenu().findItem(R.id.audit).setVisible(AppHolder.getInstance().getCurrentUser() != null && AppHolder.getInstance().getCurrentUser().isApplicationActive("QSTSYS", "QSTAUDITAPP"));
            navView.getMenu().findItem(R.id.audit).setEnabled(AppHolder.getInstance().getCurrentUser() != null && AppHolder.getInstance().getCurrentUser().isApplicationActive("QSTSYS", "QSTAUDITAPP"));
            navView.getMenu().findItem(R.id.nav_flightsys).setVisible(AppHolder.getInstance().getCurrentUser() != null && AppHolder.getInstance().getCurrentUser().isApplicationActive("APTSYS", "FLIGHTWATCHAPP"));
            navView.getMenu().findItem(R.id.nav_flightsys).setEnabled(AppHolder.getInstance().getCurrentUser() != null && AppHolder.getInstance().getCurrentUser().isApplicationActive("APTSYS", "FLIGHTWATCHAPP"));
            navView.getMenu().findItem(R.id.flight_watch).setVisible(AppHolder.getInstance().getCurrentUser() != null && AppHolder.getInstance().getCurrentUser().isApplicationActive("APTSYS", "FLIGHTWATCHAPP"));
            navView.getMenu().findItem(R.id.flight_watch).setEnabled(AppHolder.getInstance().getCurrentUser() != null && AppHolder.getInstance().getCurrentUser().isApplicationActive("APTSYS", "FLIGHTWATCHAPP"));
            navView.getMenu().findItem(R.id.staff_console).setEnabled(AppHolder.getInstance().getCurrentUser() != null && AppHolder.getInstance().getCurrentUser().isApplicationActive("ORGSYS", "STFCNSAPP"));
            navView.getMenu().findItem(R.id.publish_console).setEnabled(
                    AppHolder.getInstance().getCurrentUser() != null && AppHolder.getInstance().getCurrentUser().isApplicationActive("HRVOSYS", "HRVOCNSAPP"));
            // Needs the HRVOSYS console application and also a user type acronym of INT or ADMIN;
            // a missing user type throws, is logged below, and leaves the account settings entry
            // unchanged.
            navView.getMenu().findItem(R.id.publish_holding_console).setEnabled(
                    AppHolder.getInstance().getCurrentUser() != null && AppHolder.getInstance().getCurrentUser().isApplicationActive("HRVOSYS", "HRVOCNSAPP")
                            && (AppHolder.getInstance().getCurrentUser().getUserTypeDTO().getAcronym().equals("INT") || AppHolder.getInstance().getCurrentUser().getUserTypeDTO().getAcronym().equals("ADMIN")));
            navView.getMenu().findItem(R.id.nav_account_settings).setEnabled(AppHolder.getInstance().getCurrentUser() != null);
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage(), ex);
        }
    }

    /**
     * Refills the form from AppHolder and moves focus to the first field still to fill: with a
     * user name it goes to the password, with a password to the company, and with a matching
     * company to the button.
     */
    private void restoreLoginFields() {
        try {
            if (AppHolder.getInstance().getUsername() != null) {
                if (!AppHolder.getInstance().getUsername().isEmpty()) {
                    userInput.setText(AppHolder.getInstance().getUsername());
                    passwordInput.requestFocus();
                }
            }
            if (AppHolder.getInstance().getSessionToken() != null) {
                if (!AppHolder.getInstance().getSessionToken().isEmpty()) {
                    passwordInput.setText(AppHolder.getInstance().getSessionToken());
                    companySpinner.requestFocus();
                }
            }
            // Searches the displayed company names for the config's name property; for example, if
            // it equals the second entry the loop stops at position 1 and the spinner selects it.
            // If nothing matches the selection is left as it is.
            if (AppHolder.getInstance().getConfig() != null) {
                boolean found = false;
                int position = 0;
                final String[] companies = getResources().getStringArray(R.array.companyEntries);
                while (!found && position < companies.length) {
                    if (companies[position].equals(AppHolder.getInstance().getConfig().getProperty("name", ""))) {
                        found = true;
                    } else {
                        position++;
                    }
                }
                if (found) {
                    companySpinner.setSelection(position);
                    loginButton.requestFocus();
                }
            }
            // Passing false syncs the UI, for example for a user still logged in when the view is
            // recreated, without showing a toast.
            updateLoginState(false, null);
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage(), ex);
        }
    }

    /**
     * Opens the account settings when the password has expired, otherwise the publish console after a short delay.
     */
    private void checkPasswordExpiry() {
        try {
            if (AppHolder.getInstance().getCurrentUser() != null) {
                // When the password policy is disabled neither navigation happens.
                if (!AppHolder.getInstance().getCurrentUser().getPasswordPolicyDisabled()) {
                    // Expiry is the last update time plus the days in milliseconds; the long
                    // factors keep the product from overflowing int. For example, 90 days add 90 ×
                    // 86,400,000 = 7,776,000,000 ms.
                    Long expiryDateMillis = AppHolder.getInstance().getCurrentUser().getLastPasswordUpdateDate().getTime()
                            + (AppHolder.getInstance().getCurrentUser().getPasswordExpiationDays().intValue() * 24L * 60L * 60L * 1000L);
                    if (System.currentTimeMillis() > expiryDateMillis) {
                        if (AppHolder.getInstance().isLifecycleReady(getActivity())) {
                            getActivity().getSupportFragmentManager()
                                    .beginTransaction()
                                    .replace(R.id.fragment_container, new AccountSettingsFragment())
                                    .addToBackStack(null)
                                    .commit();
                        }
                    } else {
                        // Runs 10 seconds in total with a 5 second tick interval; ticks do
                        // nothing, so the only effect is the switch in onFinish.
                        countDownTimer = new CountDownTimer(10 * 1000, 5 * 1000) {

                            @Override
                            public void onTick(long millisUntilFinished) {
                                //not implemented
                            }

                            public void onFinish() {
                                // Checked again because the timer can finish after the activity
                                // has gone away.
                                if (AppHolder.getInstance().isLifecycleReady(getActivity())) {
                                    getActivity().getSupportFragmentManager()
                                            .beginTransaction()
                                            .replace(R.id.fragment_container, new PublishConsoleFragment())
                                            .addToBackStack(null)
                                            .commit();
                                }
                            }
                        }.start();
                    }
                }
            }
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage(), ex);
        }
    }
}
