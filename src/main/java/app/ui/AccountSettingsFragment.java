/*
 * Lets the signed-in user edit their nickname, email, phone, privacy consent and password,
 * checking input as it is typed and sending changes through a progress task. onViewCreated binds
 * the widgets, fills them from the cached current user, makes this fragment the text watcher of
 * the three password fields and the click listener of the update button, warns if the password has
 * expired and starts a banner ad. Each password edit re-runs validatePasswords and
 * passwordStrength to colour the strength label and toggle the button. A click runs validateForm
 * and then updateAccount, whose success handler copies the server's reply back into the cached
 * user.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.garsavan.db.dto.plaf.UserDTO;
import com.torratia.j_imsmobile.R;
import com.torratia.j_imsmobile.application.AppHolder;
import com.torratia.j_imsmobile.ui.activities.MainActivity;

import java.util.regex.Pattern;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import platform.UserService;
import app.async.ProgressTask;

/**
 * Fragment that allows the account settings.
 *
 */
public class AccountSettingsFragment extends Fragment implements TextWatcher, View.OnClickListener {

    /**
     * The TAG.
     */
    private static final String TAG = AccountSettingsFragment.class.getSimpleName();

    /**
     * The Constant UPPERCASE_PATTERN.
     */
    private final static Pattern UPPERCASE_PATTERN = Pattern.compile("[A-Z]");

    /**
     * The Constant LOWERCASE_PATTERN.
     */
    private final static Pattern LOWERCASE_PATTERN = Pattern.compile("[a-z]");

    /**
     * The Constant DIGIT_PATTERN.
     */
    private final static Pattern DIGIT_PATTERN = Pattern.compile("\\d");

    /**
     * The Constant SPECIAL_PATTERN.
     */
    private final static Pattern SPECIAL_PATTERN = Pattern.compile("[^a-zA-Z0-9 ]");

    /**
     * The current password field.
     */
    private EditText currentPasswordField;

    /**
     * The new password field.
     */
    private EditText newPasswordField;

    /**
     * The retype password field.
     */
    private EditText retypePasswordField;

    /**
     * The password strength value field.
     */
    private TextView passwordStrengthView;

    /**
     * The User Name field.
     */
    private EditText userNameField;

    /**
     * The User Email field.
     */
    private EditText userEmailField;

    /**
     * The User Phone field.
     */
    private EditText userPhoneField;

    /**
     * The Privacy Policy CheckBox field.
     */
    private CheckBox privacyCheckBox;

    /**
     * The Update button field.
     */
    private Button updateButton;

    /**
     * The progress bar.
     */
    private ProgressBar progressBar;

    /**
     * The ad container view.
     */
    private View adContainer;

    /**
     * The ad view.
     */
    private AdView adView;

    /**
     * Validate the passwords.
     *
     * @return the error message if the passwords are not valid; otherwise, {@code null}.
     */
    private String validatePasswords() {
        // Null means valid; each later check runs only while result is still null, so the first
        // failure is the one message returned.
        String result = null;
        // Validation applies only once any of the three password fields has text; with all three
        // empty, null is returned and the password is left out of the update.
        if ((currentPasswordField.getText().toString() != null && !currentPasswordField.getText().toString().isEmpty())
                || (newPasswordField.getText().toString() != null && !newPasswordField.getText().toString().isEmpty())
                || (retypePasswordField.getText().toString() != null && !retypePasswordField.getText().toString().isEmpty())) {
            if (currentPasswordField.getText().toString() == null || currentPasswordField.getText().toString().isEmpty()) {
                result = getString(R.string.current_password_empty_msg);
            }
            // The typed current password must equal the session token held by the app holder.
            if (result == null && !currentPasswordField.getText().toString().equals(AppHolder.getInstance().getSessionToken())) {
                result = getString(R.string.current_password_not_match);
            }
            if (result == null && (newPasswordField.getText().toString() == null || newPasswordField.getText().toString().isEmpty())) {
                result = getString(R.string.new_password_empty_msg);
            }
            if (result == null && (retypePasswordField.getText().toString() == null || retypePasswordField.getText().toString().isEmpty())) {
                result = getString(R.string.retype_password_password_empty_msg);
            }
            // The new and retyped entries must match exactly, case included.
            if (result == null && !newPasswordField.getText().toString().equals(retypePasswordField.getText().toString())) {
                result = getString(R.string.new_retype_password_not_equals_msg);
            }
            // Reusing the current password as the new one is refused.
            if (result == null && newPasswordField.getText().toString().equals(AppHolder.getInstance().getSessionToken())) {
                result = getString(R.string.new_old_password_equals_msg);
            }
        }
        return result;
    }

    /**
     * Checks whether the password is expired or not.
     */
    private void checkPasswordExpiry() {
        // Expiry is checked only when a user is cached and the password policy is not disabled for
        // that user.
        if (AppHolder.getInstance().getCurrentUser() != null && !AppHolder.getInstance().getCurrentUser().getPasswordPolicyDisabled()) {
            // Expiry time is the last update time plus the configured days in milliseconds. The
            // long cast comes first: 90 days gives 90 × 86,400,000 = 7,776,000,000 ms, which would
            // overflow an int.
            long millis = AppHolder.getInstance().getCurrentUser().getLastPasswordUpdateDate().getTime() + ((long) AppHolder.getInstance().getCurrentUser().getPasswordExpiationDays().intValue() * 24L * 60L * 60L * 1000L);
            if (System.currentTimeMillis() > millis) {
                // The dialog only informs the user; its OK button has no listener.
                android.app.AlertDialog.Builder dlgAlert = new android.app.AlertDialog.Builder(getActivity());
                dlgAlert.setTitle(R.string.password_expired_title);
                dlgAlert.setMessage(R.string.password_expired_msg);
                dlgAlert.setNegativeButton(android.R.string.ok, null);
                dlgAlert.create().show();
            }
        }
    }

    /**
     * Checks the password strength.
     *
     * @param password the password to test.
     * @return the password strength.
     */
    private int passwordStrength(String password) {
        // Scores range from 0 to 4.
        int result = 0;
        if (password != null && !password.isEmpty()) {
            // Length of at least 8 is the gate, because each later check adds a point only when
            // result is already positive, so a shorter password scores 0 however varied it is. For
            // example, "Abcdefg1!" scores 1 for length, 2 for mixed case, 3 for the digit and 4
            // for the special character, while "Ab1!" scores 0.
            if (password.length() >= 8) {
                result += 1;
            }
            // One point needs both an uppercase and a lowercase ASCII letter.
            if (result > 0 && UPPERCASE_PATTERN.matcher(password).find() && LOWERCASE_PATTERN.matcher(password).find()) {
                result += 1;
            }
            if (result > 0 && DIGIT_PATTERN.matcher(password).find()) {
                result += 1;
            }
            // Special means any character other than an ASCII letter, a digit or a space.
            if (result > 0 && SPECIAL_PATTERN.matcher(password).find()) {
                result += 1;
            }
        }
        return result;
    }

    /**
     * Load the ad fields.
     */
    private void loadAd() {
        try {
            // Size and unit id are set before the view is added to the container and loaded.
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(getString(R.string.banner_ad_usracc_id));

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            // The banner is centred along the bottom of the container, which is cast to
            // RelativeLayout when the banner is added.
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            ((RelativeLayout)adContainer).addView(adView, layoutParams);

            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            adView.loadAd(adRequest);

        } catch (Exception e1) {
            // Any ad setup failure is only logged, so the rest of the screen keeps working.
            Log.e(TAG, e1.getMessage(), e1);
        }
    }

    /**
     * Validate the form fields content.
     *
     * @return {@code true} if the form fields content are correct; otherwise, {@code false}.
     */
    private boolean validateForm() {
        boolean result = true;
        // A nickname is required.
        if (userNameField.getText().toString() == null || userNameField.getText().toString().isEmpty()) {
            result = false;
            Toast.makeText(getActivity(), R.string.missing_user_name, Toast.LENGTH_SHORT).show();
        }
        // Privacy consent is required only when an email or a phone number is given, and it is
        // checked only if the nickname passed.
        if (result && (!userEmailField.getText().toString().isEmpty() || !userPhoneField.getText().toString().isEmpty())
                && !privacyCheckBox.isChecked()) {
            result = false;
            MainActivity.showErrorToast(getActivity(), getString(R.string.missing_policy_privacy));
        }
        return result;
    }

    /**
     * Update the account.
     */
    private void updateAccount() {
        try {
            // Form values are copied into final locals so that the anonymous task can read them.
            final Long id = AppHolder.getInstance().getCurrentUser().getOid();
            final String nickName = userNameField.getText().toString();
            // The email is sent in uppercase.
            final String email = (userEmailField.getText().toString().toUpperCase());
            final String mobilePhone = userPhoneField.getText().toString();
            final Boolean policyPrivacy = privacyCheckBox.isChecked();
            // Empty password fields are sent as null.
            final String currentPassw = (currentPasswordField.getText().toString() != null && !currentPasswordField.getText().toString().isEmpty() ? currentPasswordField.getText().toString() : null);
            final String newPassw = (newPasswordField.getText().toString() != null && !newPasswordField.getText().toString().isEmpty() ? newPasswordField.getText().toString() : null);

            // The task gets the progress bar and its start and done messages from resources.
            new ProgressTask(getActivity(), progressBar, true, getActivity().getResources().getString(R.string.update_account), getActivity().getResources().getString(R.string.update_account_done)) {
                UserDTO user;

                @Override
                protected void doInBackground() throws Exception {
                    // This is the remote update call; its reply is kept in user for onSuccess.
                    user = UserService.getInstance().getRemote().updateAccount(id, nickName, currentPassw, newPassw, email, mobilePhone, policyPrivacy);
                }

                @Override
                protected void onSuccess() {
                    super.onSuccess();
                    // The cached user is refreshed only when no exception was recorded and a reply
                    // arrived.
                    if (getException() == null && user != null) {
                        AppHolder.getInstance().getCurrentUser().setNickName(user.getNickName());
                        AppHolder.getInstance().getCurrentUser().setEmail(user.getEmail());
                        AppHolder.getInstance().getCurrentUser().setMobilePhone(user.getMobilePhone());
                        AppHolder.getInstance().getCurrentUser().setPolicyPrivacy(user.getPolicyPrivacy());
                    }
                    // A new password also replaces the session token, the cached user's password
                    // (taken from the reply) and the login password saved in the default shared
                    // preferences.
                    if (getException() == null && user != null && newPassw != null) {
                        AppHolder.getInstance().setSessionToken(newPassw);
                        AppHolder.getInstance().getCurrentUser().setPassword(user.getPassword());
                        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(AccountSettingsFragment.this.getActivity()).edit();
                        // The stored value is the session token, which was just set to the new
                        // password.
                        editor.putString("j-ims_login_password", AppHolder.getInstance().getSessionToken());
                        editor.apply();
                    }
                }
            }.execute();
        } catch (Exception e1) {
            Log.e(TAG, e1.getMessage(), e1);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without attaching it, because the fragment manager adds it to the
        // container.
        return inflater.inflate(R.layout.fragment_account_settings, container, false);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            progressBar = (ProgressBar)view.findViewById(R.id.progress_bar);
            // The progress bar is hidden at start.
            progressBar.setVisibility(View.GONE);

            currentPasswordField = (EditText)view.findViewById(R.id.current_password);
            // Each password field reports its edits to afterTextChanged.
            currentPasswordField.addTextChangedListener(this);
            newPasswordField = (EditText)view.findViewById(R.id.new_password);
            newPasswordField.addTextChangedListener(this);
            retypePasswordField = (EditText)view.findViewById(R.id.retype_password);
            retypePasswordField.addTextChangedListener(this);
            passwordStrengthView = (TextView)view.findViewById(R.id.password_strenght);
            userNameField = (EditText)view.findViewById(R.id.user_name);
            userEmailField = (EditText)view.findViewById(R.id.user_email);
            userPhoneField = (EditText)view.findViewById(R.id.user_phone);
            privacyCheckBox = (CheckBox)view.findViewById(R.id.checkbox_privacy);

            updateButton = (Button)view.findViewById(R.id.button_update_account);
            updateButton.setOnClickListener(this);
            updateButton.setEnabled(true);

            // Password fields are editable only when a user is cached and the password policy is
            // not disabled.
            if (AppHolder.getInstance().getCurrentUser() != null && !AppHolder.getInstance().getCurrentUser().getPasswordPolicyDisabled()) {
                currentPasswordField.setEnabled(true);
                newPasswordField.setEnabled(true);
                retypePasswordField.setEnabled(true);
            } else {
                currentPasswordField.setEnabled(false);
                newPasswordField.setEnabled(false);
                retypePasswordField.setEnabled(false);
            }

            // Without a cached user the fields stay empty and expiry is not checked.
            if (AppHolder.getInstance().getCurrentUser() != null) {
                userNameField.setText(AppHolder.getInstance().getCurrentUser().getNickName());
                userEmailField.setText(AppHolder.getInstance().getCurrentUser().getEmail());
                userPhoneField.setText(AppHolder.getInstance().getCurrentUser().getMobilePhone());
                privacyCheckBox.setChecked(AppHolder.getInstance().getCurrentUser().getPolicyPrivacy());
                checkPasswordExpiry();
            }

            adContainer = view.findViewById(R.id.admob_usracc_view);
            // The ad view is created in code and passed to loadAd, which places it in the
            // container.
            adView = new AdView(getActivity());
            loadAd();

        } catch (Exception e1) {
            // Any binding failure is logged rather than thrown, so the fragment still shows its
            // layout.
            Log.e(TAG, e1.getMessage(), e1);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onDestroyView() {
        if (adView != null) {
            // The ad view is destroyed and dropped before the base call, together with the
            // fragment's view.
            adView.destroy();
            adView = null;
        }
        super.onDestroyView();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void afterTextChanged(Editable s) {
        boolean enableUpdateButton = false;
        // This runs after any edit to the three password fields and decides both the label and
        // whether an update is allowed.
        String errorString = validatePasswords();
        if (errorString != null) {
            // A validation error is shown in the label on red and leaves the button disabled.
            passwordStrengthView.setBackgroundColor(Color.RED);
            passwordStrengthView.setText(errorString);
        } else {
            // Strength is scored on the new password only.
            int passwordStrength = passwordStrength(newPasswordField.getText().toString());
            switch (passwordStrength) {
                case 4: passwordStrengthView.setBackgroundColor(Color.GREEN); passwordStrengthView.setText(R.string.new_password_very_strong); enableUpdateButton = true; break;
                case 3: passwordStrengthView.setBackgroundColor(Color.CYAN); passwordStrengthView.setText(R.string.new_password_strong_enough); enableUpdateButton = true; break;
                case 2: passwordStrengthView.setBackgroundColor(Color.YELLOW); passwordStrengthView.setText(R.string.new_password_average); enableUpdateButton = true; break;
                case 1: passwordStrengthView.setBackgroundColor(Color.MAGENTA); passwordStrengthView.setText(R.string.new_password_weak); enableUpdateButton = true; break;
                // A score of 0 disables the button unless the new password field is empty. That
                // can only mean all three fields are empty, because validation already fails when
                // the new password is empty but another field has text, so the form can still be
                // saved without changing the password.
                default: passwordStrengthView.setBackgroundColor(Color.RED); passwordStrengthView.setText(R.string.new_password_too_weak); enableUpdateButton = newPasswordField.getText().toString().isEmpty();
            }
        }
        updateButton.setEnabled(enableUpdateButton);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onClick(View view) {
        try {
            // Only the update button is handled, and only when the form validates.
            if (view.getId() == R.id.button_update_account && validateForm()) {
                // An update also needs a cached user, because updateAccount reads its id.
                if (AppHolder.getInstance().getCurrentUser() != null) {
                    updateAccount();
                }
            }
        } catch (Exception e1) {
            Log.e(TAG, e1.getMessage(), e1);
        }
    }

}
