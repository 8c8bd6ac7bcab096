/*
 * Single-selection list adapter that renders one row per daily staff availability record. Each row
 * shows a status icon, the reference date, the shift, absence and skill or office acronyms, and
 * the earliest enter and latest exit times. getView inflates a row, highlights it, stores its
 * child views in fields, and then calls bindRow to fill them. Those fields and both calendars are
 * shared scratch state rewritten for each row, so each getView must finish binding before the next
 * one starts.
 */
package app.taldavo;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garsavan.db.dto.org.StaffDailyAvailabilityDTO;
import com.garsavan.db.dto.org.StaffDailyTimestampDTO;
import com.torratia.j_imsmobile.R;
import com.torratia.j_imsmobile.application.AppHolder;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.TimeZone;

import androidx.core.content.ContextCompat;

public class TaldaVoAdapter extends SelectableListAdapter<StaffDailyAvailabilityDTO> {

    private static final String TAG3 = TaldaVoAdapter.class.getSimpleName();

    /**
     * Scratch calendars: refCalendar holds the row's reference date and timeCalendar holds the
     * time being shown, so their days of month can be compared.
     */
    Calendar refCalendar;
    Calendar timeCalendar;

    /**
     * The patterns come from string resources, so the displayed formats follow the app's
     * resources.
     */
    SimpleDateFormat extendDayDateFormat;
    SimpleDateFormat dayTimeFormat;
    SimpleDateFormat timeFormat;

    private ImageView certifiedView;
    private TextView refDateView;
    private TextView shiftView;
    private TextView absenceView;
    private TextView skillView;
    private TextView enterView;
    private TextView exitView;

    public TaldaVoAdapter(Context context, ListView view) {
        super(context, view);

        extendDayDateFormat = new SimpleDateFormat(context.getString(R.string.def_format_extenddaydate));
        dayTimeFormat = new SimpleDateFormat(context.getString(R.string.def_format_daytime));
        timeFormat = new SimpleDateFormat(context.getString(R.string.def_format_time));
        refCalendar = Calendar.getInstance();
        timeCalendar = Calendar.getInstance();

        // When offline, all three formatters are set to the device's default time zone.
        if(AppHolder.getInstance().isOffline()) {
            extendDayDateFormat.setTimeZone(TimeZone.getDefault());
            dayTimeFormat.setTimeZone(TimeZone.getDefault());
            timeFormat.setTimeZone(TimeZone.getDefault());
        }

    }

    /**
     * Returns the smallest best reference timestamp among entries flagged as enter. It returns
     * null when the iterator is null or empty, or when no entry is an enter. Example: enters at
     * 08:05 and 07:58 give 07:58.
     */
    private Date findEarliestEnter(Iterator<StaffDailyTimestampDTO> i) {
        Date p = null;
        while(i != null && i.hasNext()) {
            StaffDailyTimestampDTO t = i.next();
            if(t.getEnter()) {
                if(p == null || p.after(t.getBestRefTs())) {
                    p = t.getBestRefTs();
                }
            }
        }
        return p;
    }

    /**
     * Mirror of findEarliestEnter: returns the largest best reference timestamp among exit entries
     * (those not flagged as enter), or null if there are none.
     */
    private Date findLatestExit(Iterator<StaffDailyTimestampDTO> i) {
        Date p = null;
        while(i != null && i.hasNext()) {
            StaffDailyTimestampDTO t = i.next();
            if(!t.getEnter()) {
                if(p == null || p.before(t.getBestRefTs())) {
                    p = t.getBestRefTs();
                }
            }
        }
        return p;
    }

    private void bindRow(StaffDailyAvailabilityDTO daily) {

        try {
            // Icon precedence comes from overwriting. The red cancel icon is the default, a green
            // check replaces it if the day is certified, and an orange euro replaces that if a
            // payroll session with an oid exists, so a certified day in payroll shows the euro.
            certifiedView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_cancel));
            certifiedView.setColorFilter(ContextCompat.getColor(getContext(), android.R.color.holo_red_light), PorterDuff.Mode.SRC_IN);
            if(daily.getCertified()) {
                certifiedView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_check));
                certifiedView.setColorFilter(ContextCompat.getColor(getContext(), android.R.color.holo_green_light), PorterDuff.Mode.SRC_IN);
            }
            if(daily.getPayrollSessionDTO() != null && daily.getPayrollSessionDTO().getOid() != null) {
                certifiedView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_euro));
                certifiedView.setColorFilter(ContextCompat.getColor(getContext(), android.R.color.holo_orange_light), PorterDuff.Mode.SRC_IN);
            }
            refDateView.setText(extendDayDateFormat.format(daily.getRefDate()));
            shiftView.setText(daily.getBestShiftInstance().getAcronym());
            absenceView.setText(daily.getAbsenceDTO() != null ? daily.getAbsenceDTO().getAcronym() : "");
            // Uses the skill's acronym when the skill has an oid; otherwise it uses the staff
            // member's office acronym.
            skillView.setText((daily.getSkillDTO() != null && daily.getSkillDTO().getOid() != null ? daily.getSkillDTO() : daily.getStaffDTO().getOfficeDTO()).getAcronym());
            // Both times are blanked first, so a row without matching timestamps shows nothing.
            enterView.setText("");
            exitView.setText("");
            if(!(daily.getStaffDailyTimestampDTOList() == null || daily.getStaffDailyTimestampDTOList().size() <= 0)) {

                refCalendar.setTime(daily.getRefDate());
                Date p = findEarliestEnter(daily.getStaffDailyTimestampDTOList().iterator());
                if(p != null) {
                    timeCalendar.setTime(p);

                    SimpleDateFormat fmt = timeFormat;
                    // Only the day of month is compared. With a reference date on the 14th, an
                    // exit at 02:10 on the 15th uses dayTimeFormat, while 17:30 on the 14th uses
                    // timeFormat.
                    if(refCalendar.get(Calendar.DAY_OF_MONTH) != timeCalendar.get(Calendar.DAY_OF_MONTH)) {
                        fmt = dayTimeFormat;
                    }
                    enterView.setText(fmt.format(p));

                }

                p = findLatestExit(daily.getStaffDailyTimestampDTOList().iterator());
                if(p != null) {
                    timeCalendar.setTime(p);
                    SimpleDateFormat fmt = timeFormat;
                    if(refCalendar.get(Calendar.DAY_OF_MONTH) != timeCalendar.get(Calendar.DAY_OF_MONTH)) {
                        fmt = dayTimeFormat;
                    }
                    exitView.setText(fmt.format(p));
                }

            }


        } catch (Exception e) {
            Log.e(TAG3, e.getMessage(), e);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View rowView = null;

        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on every call; convertView is not reused.
        rowView = inflater.inflate(R.layout.staff_console_list_item, parent, false);

        // The highlight is applied first; bindRow changes only the child views, not the row
        // background.
        highlightItem(rowView, position);

        certifiedView = (ImageView) rowView.findViewById(R.id.certified);
        refDateView = (TextView) rowView.findViewById(R.id.ref_date);
        shiftView = (TextView) rowView.findViewById(R.id.shift_instance);
        absenceView = (TextView) rowView.findViewById(R.id.absence);
        skillView = (TextView) rowView.findViewById(R.id.skill);
        enterView = (TextView) rowView.findViewById(R.id.enter);
        exitView = (TextView) rowView.findViewById(R.id.exit);

        bindRow(getItem(position));

        return rowView;
    }

}
