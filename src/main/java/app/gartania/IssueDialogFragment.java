/*
 * Shows a list of validation issues handed to the constructor, and shows the selected issue's
 * extra information next to the list. The constructor fills a ValidationIssueAdapter before any
 * view exists. onViewCreated then wires the cancel button, the list's click handler and that
 * adapter into the inflated layout. onResume sizes the visible dialog window. A row click goes
 * through onIssueSelected into the extra-info view, and the cancel button dismisses the dialog.
 */
package app.gartania;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import com.torratia.j_imsmobile.R;

import app.taldavo.ValidationIssueAdapter;

import validation.ValidationIssue;

public class IssueDialogFragment<T extends ValidationIssue> extends androidx.fragment.app.DialogFragment {



    private static final String TAG = IssueDialogFragment.class.getSimpleName();
    private Button cancelButton;
    private ListView issueList;
    private TextView extraInfoView;
    private ValidationIssueAdapter issueAdapter;

    public IssueDialogFragment() {
        // Used by the framework when the fragment is re-created; no issue list is attached then.
    }

    public IssueDialogFragment(Context inflater, List<T> exceptionList) {
        // The adapter is filled before any view exists and is attached in onViewCreated.
        issueAdapter = new ValidationIssueAdapter(inflater);
        issueAdapter.addAll(exceptionList);
    }

    private void onCancelClicked(View view) {
        dismiss();
    }

    private void onIssueSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // Clearing first means that an issue without extra info does not go on showing the text of
        // the issue selected before it.
        extraInfoView.setText("");
        // The clicked row's position i is used directly as the adapter index.
        if (issueAdapter.getItem(i).getExtraInfo() != null) {
            extraInfoView.setText(issueAdapter.getItem(i).getExtraInfo());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_dto_data_validation_issue, container, false);
        return v;
    }

    @Override
    public void onResume() {

        super.onResume();
        // Sizing happens in onResume, when the dialog and its window exist, so the size applies to
        // the window being shown.
        Window window = getDialog().getWindow();
        //Obtain screen size

        Point size = new Point();
        Display display = window.getWindowManager().getDefaultDisplay();
        display.getSize(size);
        int width = size.x;
        int height = size.y;
        //Set Dialog to x% Screen Width, y% Screen Height
        window.setLayout((int) (width * 0.95), (int) (height * 0.75));
        window.setGravity(Gravity.CENTER);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Any failed lookup or cast is logged rather than thrown. The dialog stays open with only
        // the wiring done before the failure.
        try {

            cancelButton = (Button) view.findViewById(R.id.button_cancel);
            cancelButton.setOnClickListener(this::onCancelClicked);
            extraInfoView = (TextView) view.findViewById(R.id.extra_info);

            issueList = (ListView) view.findViewById(R.id.issue_list);
            issueList.setOnItemClickListener(this::onIssueSelected);
            // After the no-argument constructor, issueAdapter is still null here, so the list gets
            // no adapter.
            issueList.setAdapter(issueAdapter);

        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage(), ex);
        }
        super.onViewCreated(view, savedInstanceState);
    }
}
