/*
 * Shows a help screen whose button opens the application's base URL in another app. onViewCreated
 * binds the button and gives it a listener that calls openHelpUrl.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.torratia.j_imsmobile.R;
import com.torratia.j_imsmobile.application.AppHolder;

/**
 * Fragment with access to help manual.
 *
 */
public class HelpFragment extends Fragment {

    /**
     * The TAG.
     */
    private static final String TAG = HelpFragment.class.getSimpleName();

    /**
     * The help button field.
     */
    private Button helpButton;

    /**
     * Open the help page.
     *
     * @param view the view.
     */
    private void openHelpUrl(View view) {
        // ACTION_VIEW with the base URL lets the system choose an app that can display the help
        // pages.
        Intent help = new Intent(Intent.ACTION_VIEW, Uri.parse(AppHolder.getInstance().getBaseUrl()));
        startActivity(help);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without attaching it, because the fragment manager adds it to the
        // container.
        return inflater.inflate(R.layout.fragment_help_me, container, false);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            helpButton = (Button)view.findViewById(R.id.button_help);
            // The lambda passes the clicked view on, but openHelpUrl opens the same URL whatever
            // view it receives.
            helpButton.setOnClickListener(view1 -> {
                HelpFragment.this.openHelpUrl(view1);
            });
        } catch (Exception e1) {
            // Binding failures, such as a missing button in the layout, are only logged.
            Log.e(TAG, e1.getMessage(), e1);
        }
    }
}
