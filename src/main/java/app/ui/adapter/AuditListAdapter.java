/*
 * Builds one list row per audit, showing form acronym, reference date, code, auditor, company and
 * a negative-answer indicator. Selection comes from the base adapter: each row is highlighted
 * before its text is filled. The date pattern comes from a string resource read once in the
 * constructor. A row that fails to fill is logged and still shown as far as it got.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.taldavo.SelectableListAdapter;
import androidx.core.content.ContextCompat;

import com.garsavan.db.dto.qst.AuditDTO;
import com.torratia.j_imsmobile.R;

import java.text.SimpleDateFormat;

public class AuditListAdapter extends SelectableListAdapter<AuditDTO> {

    private static final String TAG5 = AuditListAdapter.class.getSimpleName();

    /**
     * These view fields hold only the views of the row bound last; every getView call overwrites
     * them.
     */
    private TextView companyText;
    private TextView areaText;
    private TextView codeText;
    private TextView auditorText;
    private TextView negativeCountText;
    private ImageView warningIcon;
    private TextView refDateText;
    private SimpleDateFormat dateFormat;


    public AuditListAdapter(Context context,
                            ListView listView) {
        super(context, listView);
        // One formatter is built per adapter from the resource pattern and reused for every row's
        // reference date.
        dateFormat = new SimpleDateFormat(context.getString(R.string.def_format_dateshortyear));
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call; convertView is not reused, so no state carries
        // over between rows.
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(
                R.layout.audit_list_item, parent, false);

        // Any exception while filling, such as a null form, date or company, is caught and logged
        // with the position. The row is returned with whatever was set before the failure.
        try {
            highlightItem(rowView, position);

            areaText = rowView.findViewById(R.id.txv_audit_area);
            areaText.setText(getItem(position).getAuditFormDTO().getAcronym());

            refDateText = rowView.findViewById(R.id.txv_ref_date);
            refDateText.setText(dateFormat.format(
                    getItem(position).getRefDate()));

            codeText = rowView.findViewById(R.id.txv_audit_code);
            codeText.setText(getItem(position).getCode());

            negativeCountText = rowView.findViewById(R.id.txv_negative_answer_count);
            warningIcon = rowView.findViewById(R.id.imv_negative_answare_warning);
            // One to three negative answers show an orange warning with the count, and four or
            // more show red. For example, 5 shows "5" in red. Zero clears the count and shows a
            // green check.
            if (getItem(position).getTotalNegativeAnswer() > 0) {
                negativeCountText.setText(
                        Integer.toString(getItem(position).getTotalNegativeAnswer()));
                warningIcon.setImageDrawable(ContextCompat.getDrawable(getContext(),
                        R.drawable.ic_warning));
                if (getItem(position).getTotalNegativeAnswer() > 3) {
                    warningIcon.setColorFilter(ContextCompat.getColor(getContext(),
                            android.R.color.holo_red_light),
                            android.graphics.PorterDuff.Mode.SRC_IN);
                } else {
                    warningIcon.setColorFilter(ContextCompat.getColor(getContext(),
                            android.R.color.holo_orange_light),
                            android.graphics.PorterDuff.Mode.SRC_IN);
                }
            } else {
                // Text is cleared explicitly so the zero case shows no count.
                negativeCountText.setText("");
                warningIcon.setImageDrawable(ContextCompat.getDrawable(getContext(),
                        R.drawable.ic_check));
                warningIcon.setColorFilter(ContextCompat.getColor(getContext(),
                        android.R.color.holo_green_light),
                        android.graphics.PorterDuff.Mode.SRC_IN);
            }

            auditorText = rowView.findViewById(R.id.txv_auditor);
            auditorText.setText(getItem(position).getBestAuditor());

            companyText = rowView.findViewById(R.id.txv_company_name);
            companyText.setText(getItem(position).getCompanyDTO().getName());
        } catch (Exception e) {
            Log.e(TAG5, "Error decoding AuditDTO list item: " + position, e);
        }

        return rowView;
    }

}
