/*
 * Fills one list row for each daily availability summary, choosing the icon, description and time
 * columns by the summary's concrete subtype: worktime, absence, leave or work bonus. getView
 * inflates the row, stores its child views in the instance fields, and then calls bindSummary,
 * which reads those fields. bindSummary therefore depends on getView having just assigned them for
 * the same row. Worktime, absence and leave rows show total minutes both as a whole number and
 * through TimeFormatter, while work-bonus rows show the total as hours.
 */
package app.taldavo;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garsavan.db.dto.org.StaffDailyAvailabilityAbsenceDTO;
import com.garsavan.db.dto.org.StaffDailyAvailabilityLeaveDTO;
import com.garsavan.db.dto.org.StaffDailyAvailabilitySummaryDTO;
import com.garsavan.db.dto.org.StaffDailyAvailabilityWorkBonusDTO;
import com.garsavan.db.dto.org.StaffDailyAvailabilityWorktimeDTO;
import com.torratia.j_imsmobile.R;

import java.text.DecimalFormat;

import androidx.core.content.ContextCompat;
import app.util.TimeFormatter;

public class StaffDailyAvailabilitySummaryAdapter extends SelectableListAdapter<StaffDailyAvailabilitySummaryDTO> {

    private static final String TAG4 = StaffDailyAvailabilitySummaryAdapter.class.getSimpleName();

    /**
     * These views belong to the row most recently inflated in getView and are replaced on every
     * getView call.
     */
    private ImageView typeIcon;
    private TextView  descriptionView;
    private TextView  minuteView;
    private TextView  hhmmView;
    private TextView  overtimeView;
    private TextView  weightingView;

    /**
     * Pattern "#.#" keeps at most one decimal and drops a trailing ".0", so 7.46 becomes "7.5" and
     * 3.0 becomes "3".
     */
    private DecimalFormat hoursFormat = new DecimalFormat("#.#");

    public StaffDailyAvailabilitySummaryAdapter(Context context) {
        super(context);
    }

    /**
     * Subtypes are tested in a fixed order, and the first match sets all columns. A summary of any
     * other type only gets the two marker fields cleared.
     */
    private void bindSummary( StaffDailyAvailabilitySummaryDTO summary ){

        try{

            // Cleared first so that only worktime rows can show the overtime and weighting
            // markers.
            overtimeView.setText("");
            weightingView.setText("");

            if( summary instanceof StaffDailyAvailabilityWorktimeDTO ) {
                StaffDailyAvailabilityWorktimeDTO worktimeSummary = (StaffDailyAvailabilityWorktimeDTO) summary;

                if( worktimeSummary.getBreakTime()){
                    typeIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_break ));

                }else{
                    typeIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_worktime));

                }

                descriptionView.setText(worktimeSummary.getWorktimeDTO().getDescription());
                // intValue truncates the total, so 90.7 minutes is shown as "90".
                minuteView.setText(worktimeSummary.getTotalValue().intValue() + "");
                hhmmView.setText(TimeFormatter.formatMinutes(Integer.valueOf(worktimeSummary.getTotalValue().intValue())));

                // The marker text appears only when the worktime's overtime flag is true.
                // Weighting below follows the same rule.
                overtimeView.setText(
                        worktimeSummary.getWorktimeDTO().getOvertime() ? getContext().getString(R.string.overtime_ot) : ""
                );
                weightingView.setText(
                        worktimeSummary.getWorktimeDTO().getWeighting() ? getContext().getString(R.string.surchage_wt) : ""
                );

            }else if( summary instanceof StaffDailyAvailabilityAbsenceDTO ){
                StaffDailyAvailabilityAbsenceDTO absenceSummary = (StaffDailyAvailabilityAbsenceDTO) summary;

                typeIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_absence));

                descriptionView.setText(absenceSummary.getAbsenceDTO().getDescription());
                minuteView.setText(absenceSummary.getTotalValue().intValue() + "");
                hhmmView.setText(TimeFormatter.formatMinutes(Integer.valueOf(absenceSummary.getTotalValue().intValue())));

            }else if( summary instanceof StaffDailyAvailabilityLeaveDTO){
                StaffDailyAvailabilityLeaveDTO leaveSummary = (StaffDailyAvailabilityLeaveDTO) summary;

                typeIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_leave));

                descriptionView.setText(leaveSummary.getLeaveDTO().getDescription());
                minuteView.setText(leaveSummary.getTotalValue().intValue() + "");
                hhmmView.setText(TimeFormatter.formatMinutes(Integer.valueOf(leaveSummary.getTotalValue().intValue())));

            }else if( summary instanceof StaffDailyAvailabilityWorkBonusDTO){
                StaffDailyAvailabilityWorkBonusDTO workbonusSummary = (StaffDailyAvailabilityWorkBonusDTO) summary;

                typeIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_work_bonus));

                descriptionView.setText(workbonusSummary.getWorkBonusDTO().getDescription());
                // Work bonus has no minute column. Its total is shown as one-decimal hours in the
                // hh:mm view.
                minuteView.setText("");
                hhmmView.setText(hoursFormat.format(workbonusSummary.getTotalValue().floatValue()));

            }

        }catch(Exception any){
            // Any exception inside binding, such as a null nested DTO, is logged and swallowed.
            // The row is still returned with whatever columns were set before the failure.
            Log.e(TAG4, any.getMessage(), any);
        }
    }

    /**
     * Inflates a row for the given position, captures its child views into the fields, and binds
     * the item at that position into them.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater li = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing parent with attach=false gives the row layout params from the parent without
        // adding it, since the list attaches the returned view itself.
        View view = li.inflate(R.layout.staff_console_detail_list_item, parent, false);

        typeIcon        = view.findViewById(R.id.sda_sum_type);
        descriptionView = view.findViewById(R.id.sda_sum_descr);
        minuteView      = view.findViewById(R.id.sda_sum_minute);
        hhmmView        = view.findViewById(R.id.sda_sum_hhmm);
        overtimeView    = view.findViewById(R.id.sda_sum_ot_wt);
        weightingView   = view.findViewById(R.id.sda_sum_we_pa);


        StaffDailyAvailabilitySummaryDTO currentItem = getItem(position);
        // Must run after the field assignments above, because bindSummary writes into those
        // fields.
        bindSummary(currentItem);

        return view;
    }


}
