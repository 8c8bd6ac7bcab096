/*
 * Shows the header of one audit and hosts a ViewPager2 of audit tabs. The audit is an AuditDTO
 * read from AppHolder's stored values under AuditListFragment.getAuditKey() and "auditDTO", once
 * in onCreate and again when the view is built. The "DETAIL_ACTION" argument selects the mode. In
 * "ADD_ITEM_ACTION" mode, an empty reference date, auditor or company is filled on the audit
 * object before display. The negative-answer count picks the warning icon and its colour.
 */
package app.audit2;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import app.ui.adapter.AuditPagerAdapter;

import com.garsavan.db.dto.qst.AuditDTO;
import com.torratia.j_imsmobile.R;
import com.torratia.j_imsmobile.application.AppHolder;

import java.text.SimpleDateFormat;
import java.util.Date;

import util.DateUtils;
import androidx.core.content.ContextCompat;

public class AuditDetailFragment extends Fragment {
    private static final String logTag = AuditDetailFragment.class.getSimpleName();

    private AuditDTO audit;
    private AuditPagerAdapter pagerAdapter;
    private ViewPager2 pager;
    private SimpleDateFormat dateFormat;
    private String action;

    private TextView areaText;
    private TextView refDateText;
    private TextView codeText;
    private TextView negativeCountText;
    private ImageView warningIcon;
    private TextView auditorText;
    private TextView companyText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        audit =
                (AuditDTO) AppHolder.getInstance().getStoredValue(AuditListFragment.getAuditKey(), "auditDTO");
        // The date pattern comes from a string resource, so the displayed reference-date format is
        // set in resources, not in code.
        dateFormat = new SimpleDateFormat(getActivity().getString(R.string.def_format_dateshortyear));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_audit_tab_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        try {
            // If the arguments carry no "DETAIL_ACTION", action is null and the first
            // action.equals below throws. The catch at the end then logs it and the remaining
            // views stay unfilled.
            action = getArguments().getString("DETAIL_ACTION");
            // Read from AppHolder again so the header reflects the value stored when the view is
            // created, not only the one fetched in onCreate.
            audit =
                    (AuditDTO) AppHolder.getInstance().getStoredValue(AuditListFragment.getAuditKey(),
                            "auditDTO");
            pager =
                    (ViewPager2) view.findViewById(R.id.vpg_audit_detail);

            // The adapter receives this fragment, the pager and the same arguments bundle, so tab
            // pages can see the same action.
            pagerAdapter = new AuditPagerAdapter(this, pager, getArguments());
            pager.setAdapter(pagerAdapter);

            areaText =
                    (TextView) view.findViewById(R.id.txv_audit_area);
            // Each label is cleared first so it ends up empty whenever its condition below does
            // not hold.
            areaText.setText("");
            // The form acronym is shown only when editing; in add mode the area stays blank even
            // if a form is set.
            if (action.equals("EDIT_ITEM_ACTION")
                    && audit.getAuditFormDTO() != null) {
                areaText.setText(audit.getAuditFormDTO().getAcronym());
            }

            refDateText =
                    (TextView) view.findViewById(R.id.txv_ref_date);
            refDateText.setText("");
            // A new audit with no reference date gets today's date passed through
            // DateUtils.truncateToDay. The date is written into the audit object itself, not only
            // shown.
            if (action.equals("ADD_ITEM_ACTION") && audit.getRefDate() == null) {
                audit.setRefDate(DateUtils.truncateToDay(new Date()));
            }
            if (audit.getRefDate() != null) {
                refDateText.setText(dateFormat.format(audit.getRefDate()));
            }

            codeText =
                    (TextView) view.findViewById(R.id.txv_audit_code);
            codeText.setText(audit.getCode());

            negativeCountText =
                    (TextView) view.findViewById(R.id.txv_negative_answer_count);
            warningIcon =
                    (ImageView) view.findViewById(R.id.imv_negative_answare_warning);
            // Zero or fewer negative answers show a green check with an empty count. One to three
            // show the warning icon in orange. For example, 3 gives orange and 4 gives red,
            // because the red test is strictly greater than 3.
            if (audit.getTotalNegativeAnswer() > 0) {
                // Concatenating with "" turns the numeric count into the label text.
                negativeCountText.setText("" + audit.getTotalNegativeAnswer());
                warningIcon.setImageDrawable(ContextCompat.getDrawable(getContext(),
                        R.drawable.ic_warning));
                if (audit.getTotalNegativeAnswer() > 3) {
                    warningIcon.setColorFilter(ContextCompat.getColor(getContext(),
                            android.R.color.holo_red_light), PorterDuff.Mode.SRC_IN);
                } else {
                    warningIcon.setColorFilter(ContextCompat.getColor(getContext(),
                            android.R.color.holo_orange_light), PorterDuff.Mode.SRC_IN);
                }
            } else {
                negativeCountText.setText("");
                warningIcon.setImageDrawable(ContextCompat.getDrawable(getContext(),
                        R.drawable.ic_check));
                warningIcon.setColorFilter(ContextCompat.getColor(getContext(),
                        android.R.color.holo_green_light), PorterDuff.Mode.SRC_IN);
            }

            auditorText =
                    (TextView) view.findViewById(R.id.txv_auditor);
            auditorText.setText("");
            // The emptiness test uses getBestAuditor, but the default is stored with setAuditorDTO
            // as the current user. The label below then shows whatever getBestAuditor returns
            // afterwards.
            if (action.equals("ADD_ITEM_ACTION") && audit.getBestAuditor() == null) {
                audit.setAuditorDTO(AppHolder.getInstance().getCurrentUser());
            }
            if (audit.getBestAuditor() != null) {
                auditorText.setText(audit.getBestAuditor());
            }

            companyText =
                    (TextView) view.findViewById(R.id.txv_company_name);
            companyText.setText("");
            if (action.equals("ADD_ITEM_ACTION") && audit.getCompanyDTO() == null) {
                // Defaults the company to the one the current user is logged in with, again only
                // for a new audit that has none.
                audit.setCompanyDTO(AppHolder.getInstance().getCurrentUser().getLoggedInCompanyDTO());
            }
            if (audit.getCompanyDTO() != null) {
                companyText.setText(audit.getCompanyDTO().getName());
            }


        } catch (Exception ex) {
            // Any failure in the setup above is only logged. Views assigned before the failing
            // step keep their values, and later ones are left untouched.
            Log.e(logTag, ex.getMessage(), ex);
        }
    }
}
