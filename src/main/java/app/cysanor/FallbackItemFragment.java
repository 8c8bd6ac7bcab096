package app.cysanor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.torratia.j_imsmobile.R;

/**
 * Stands in for a flight detail tab the user has no permission for; it names the tab it replaces,
 * given under the "fragmentName" argument.
 */
public class FallbackItemFragment extends Fragment {

    private String fragmentName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read here, because the pager hands every tab the same Bundle.
        if (getArguments() != null)
            fragmentName = getArguments().getString("fragmentName");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fallback_item, container, false);
        ((TextView) view.findViewById(R.id.txv_fallback_message)).setText(getString(R.string.fallback_item_msg, fragmentName));
        return view;
    }
}
