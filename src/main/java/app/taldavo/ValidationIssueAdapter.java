/*
 * Shows validation issues one per row. Each row has a status icon tinted red for errors and orange
 * otherwise, a three-digit code, the description, and an extra-info icon shown only when the extra
 * info is non-empty.
 */
package app.taldavo;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torratia.j_imsmobile.R;

import validation.ValidationIssue;
import androidx.core.content.ContextCompat;

public class ValidationIssueAdapter extends ArrayAdapter<ValidationIssue> {

    private static final String TAG = ValidationIssueAdapter.class.getSimpleName();

    private ImageView errorImage;

    private TextView codeView;
    private TextView descriptionView;
    private ImageView extraInfoImage;

    public ValidationIssueAdapter(Context context) {
        // No row layout is given to ArrayAdapter, so getView inflates its own.
        super(context, -1);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View rowView = null;

        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated fresh on each call, ignoring convertView.
        rowView = inflater.inflate(R.layout.data_validation_issue_list_item, parent, false);

        try {
            errorImage = rowView.findViewById(R.id.error_image);
            // Orange is set first and is replaced by red only for errors.
            errorImage.setColorFilter(ContextCompat.getColor(getContext(), android.R.color.holo_orange_light), PorterDuff.Mode.SRC_IN);
            if(getItem(position).isError()) {
                errorImage.setColorFilter(ContextCompat.getColor(getContext(), android.R.color.holo_red_light), PorterDuff.Mode.SRC_IN);
            }

            codeView = (TextView) rowView.findViewById(R.id.code);
        if(getItem(position).getCode() != null) {
            // Zero-pads the code to three digits: code 7 shows as 007, while 1234 shows in full.
            codeView.setText(String.format("%03d", getItem(position).getCode()));
        }

        descriptionView = (TextView) rowView.findViewById(R.id.description);
        // A null description leaves the layout's own text in place.
        if(getItem(position).getDescription() != null) {
            descriptionView.setText(getItem(position).getDescription());
        }

            extraInfoImage = (ImageView) rowView.findViewById(R.id.extra_info_image);
            // Hidden by default, so only issues with non-empty extra info show the icon.
            extraInfoImage.setVisibility(View.GONE);
        if(getItem(position).getExtraInfo() != null && !getItem(position).getExtraInfo().isEmpty()) {
            extraInfoImage.setVisibility(View.VISIBLE);
        }
        }
        catch(Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }

        return rowView;
    }


}
