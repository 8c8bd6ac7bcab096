/*
 * Single-activity shell. onCreate loads saved preferences into AppHolder before inflating the
 * layout, wires the toolbar to a navigation drawer, registers with AppHolder as a lifecycle
 * observer, and shows LoginFragment on a fresh start. Each drawer item swaps a new fragment into
 * fragment_container and pushes it on the back stack. Back first closes an open drawer, and
 * onDestroy unregisters the observer so AppHolder stops reporting this instance.
 */
package com.torratia.j_imsmobile.ui.activities;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.google.android.material.navigation.NavigationView;
import com.torratia.j_imsmobile.R;
import com.torratia.j_imsmobile.application.AppHolder;

import app.audit2.AuditListFragment;
import app.cysanor.CysaNorFragment;
import app.publish.PublishConsoleFragment;
import app.publish.PublishHoldingFragment;
import app.ui.AccountSettingsFragment;
import app.ui.HelpFragment;
import app.ui.LoginFragment;
import app.ui.SettingsFragment;
import app.ui.TaldaVoFragment;

/**
 * The one activity: a drawer whose menu shows each screen in fragment_container, LoginFragment
 * first.
 */
public class MainActivity extends AppCompatActivity implements ActivityLifecycleObserver, NavigationView.OnNavigationItemSelectedListener {

    /**
     * Set in onCreate. onNavigationItemSelected and onBackPressed dereference it, so both rely on
     * onCreate having run.
     */
    private DrawerLayout drawerLayout;

    /**
     * Shows an error message for long, on the UI thread: its callers also run on background tasks.
     */
    public static void showErrorToast(Activity activity, String message) {
        activity.runOnUiThread(() -> Toast.makeText(activity, message, Toast.LENGTH_LONG).show());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before any fragment is created, so screens built from the layout or the drawer
        // already find the saved user, language and company in AppHolder.
        loadSettings();
        setContentView(R.layout.activity_main);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        drawerLayout = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // Paired with the removal in onDestroy. While registered, AppHolder can ask isActive
        // before handing back results.
        AppHolder.getInstance().addLifecycleObserver(this);
        // Only on a fresh start. After recreation the FragmentManager restores the shown fragment
        // itself, and replacing it here would discard that state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new LoginFragment()).commit();
        }
    }

    @Override
    protected void onDestroy() {
        AppHolder.getInstance().removeLifecycleObserver(this);
        super.onDestroy();
    }

    @Override
    public boolean isActive() {
        // True from onStart until onStop, covering both the STARTED and RESUMED states. A paused
        // but visible activity still counts, and a stopped one does not.
        return getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Each drawer id maps to a new fragment instance, so revisiting a screen never reuses an
        // earlier one. An unknown id leaves fragment null.
        Fragment fragment = null;
        int id = item.getItemId();
        if (id == R.id.nav_login) {
            fragment = new LoginFragment();
        } else if (id == R.id.audit) {
            fragment = new AuditListFragment();
        } else if (id == R.id.flight_watch) {
            fragment = new CysaNorFragment();
        } else if (id == R.id.staff_console) {
            fragment = new TaldaVoFragment();
        } else if (id == R.id.publish_console) {
            fragment = new PublishConsoleFragment();
        } else if (id == R.id.publish_holding_console) {
            fragment = new PublishHoldingFragment();
        } else if (id == R.id.nav_account_settings) {
            fragment = new AccountSettingsFragment();
        } else if (id == R.id.nav_settings) {
            fragment = new SettingsFragment();
        } else if (id == R.id.nav_help) {
            fragment = new HelpFragment();
        }
        if (fragment != null) {
            // The back stack entry lets Back return to the previous screen instead of leaving the
            // activity.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, fragment)
                    .addToBackStack(null)
                    .commit();
        }
        // The drawer closes whether or not an item matched. The return value is false only when no
        // fragment was chosen, which leaves the item unselected.
        drawerLayout.closeDrawer(GravityCompat.START);
        return fragment != null;
    }

    @Override
    public void onBackPressed() {
        // Back is consumed by closing an open drawer. Only a closed drawer lets Back pop the
        // fragment stack or finish.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Puts the saved settings into AppHolder: the ones SettingsFragment and LoginFragment write, and
     * the company's properties (the first company until one is saved).
     */
    private void loadSettings() {
        // Values are read from the default preferences file, so the keys must match the ones the
        // settings and login screens write.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        AppHolder appHolder = AppHolder.getInstance();
        appHolder.setUsername(preferences.getString("j-ims_login_user", null));
        appHolder.setSessionToken(preferences.getString("j-ims_login_password", null));
        appHolder.setLanguage(preferences.getString("j-ims_language", "it"));
        appHolder.setShowTimeLocal(preferences.getBoolean("j-ims_show_time_local", true));
        appHolder.setShowTutorialOnStart(preferences.getBoolean("j-ims_show_tutorial_on_start", true));
        // The string default applies only when the key is absent. A stored value that is not an
        // integer makes parseInt throw NumberFormatException and aborts onCreate.
        appHolder.setVersionCode(Integer.parseInt(preferences.getString("j-ims_auto_refresh_flight", "180")));
        // Without a saved company, the first entry of the companyEntriesValue array is loaded.
        appHolder.loadConfig(preferences.getString("j-ims_login_company",
                getResources().getStringArray(R.array.companyEntriesValue)[0]));
    }
}
