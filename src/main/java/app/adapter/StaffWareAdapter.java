/*
 * Lists the staff and ware allocations for one flight. Each row shows the allocated person or ware
 * instance, a status icon and a time span. Times on the flight's operative date are shown without
 * a day and others with one. Long presses are handled by the listener given at construction.
 */
package app.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garsavan.db.dto.PlannableTaskItemDTO;
import com.garsavan.db.dto.flt.FlightDTO;
import com.garsavan.db.dto.org.StaffSkillAllocDTO;
import com.garsavan.db.dto.wrhs.WareInstanceAllocDTO;
import com.torratia.j_imsmobile.R;
import com.torratia.j_imsmobile.application.AppHolder;

import app.taldavo.SelectableListAdapter;
import util.DateUtils;
import androidx.core.content.ContextCompat;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;

public class StaffWareAdapter extends SelectableListAdapter<PlannableTaskItemDTO> {
    private static final String TAG = StaffWareAdapter.class.getSimpleName();

    private ImageView statusIcon;
    private TextView instanceName;
    private TextView fromTime;
    private TextView toTime;

    private SimpleDateFormat dayTimeFormat;
    private SimpleDateFormat timeFormat;
    private FlightDTO flight;

    /**
     * The constructor
     */
    public StaffWareAdapter(Context context, ListView listView, FlightDTO flight,
                            AdapterView.OnItemLongClickListener longClickListener) {
        super(context, listView);
        // The listener is set on the ListView itself, so it receives the ListView's own position
        // and id arguments.
        listView.setOnItemLongClickListener(longClickListener);

        // Its operative date decides whether allocation times include the day.
        this.flight = flight;
        this.dayTimeFormat = new SimpleDateFormat(context.getString(R.string.def_format_daytime));
        this.timeFormat = new SimpleDateFormat(context.getString(R.string.def_format_time));
        DecimalFormat formatter = new DecimalFormat("#.#");
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Get the layout inflater
        LayoutInflater inflater =
                (LayoutInflater) getContext().
                        getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(R.layout.flight_watch_service_staff_ware_instance_list_item, parent, false);
        try {
            this.instanceName = (TextView) rowView.findViewById(R.id.service_staff_ware_instance_name);
            this.instanceName.setText("");
            // The name comes from the staff member or ware instance behind the allocation. Other
            // item types, or a missing staff member or instance, leave the name blank.
            if (getItem(position) instanceof StaffSkillAllocDTO) {
                if (((StaffSkillAllocDTO) getItem(position)).getStaffDTO() != null)
                    this.instanceName.setText(((StaffSkillAllocDTO) getItem(position)).getStaffDTO().getSurnameNameCode());
            } else if (getItem(position) instanceof WareInstanceAllocDTO) {
                if (((WareInstanceAllocDTO) getItem(position)).getWareInstanceDTO() != null)
                    this.instanceName.setText(((WareInstanceAllocDTO) getItem(position)).getWareInstanceDTO().getFullCode());
            }

            this.statusIcon = (ImageView) rowView.findViewById(R.id.service_staff_ware_instance_status);
            // The disabled icon stays unless getIdentifier finds a drawable with the item's status
            // image name, which it signals with a positive id.
            this.statusIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.status_mode_disabled));
            int imageId = getContext().getResources().getIdentifier(getItem(position).getStatusModeImageName(), "drawable", AppHolder.getInstance().getPackageName());
            if (imageId > 0) {
                this.statusIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), imageId));
            }

            this.fromTime = (TextView) rowView.findViewById(R.id.service_staff_ware_instance_from_ts);
            // Cleared first so a row without a start shows nothing.
            this.fromTime.setText("");
            if (getItem(position).getFromTs() != null) {
                if (DateUtils.truncateToDay(getItem(position).getFromTs())
                        .equals(DateUtils.truncateToDay(flight.getOperativeDate())))
                    this.fromTime.setText(timeFormat.format(getItem(position).getFromTs()));
                else
                    this.fromTime.setText(dayTimeFormat.format(getItem(position).getFromTs()));
            }

            this.toTime = (TextView) rowView.findViewById(R.id.service_staff_ware_instance_to_ts);
            // The end time is written only when it exists; otherwise, the layout's text stays.
            if (getItem(position).getToTs() != null) {
                if (DateUtils.truncateToDay(getItem(position).getToTs())
                        .equals(DateUtils.truncateToDay(flight.getOperativeDate())))
                    this.toTime.setText(timeFormat.format(getItem(position).getToTs()));
                else
                    this.toTime.setText(dayTimeFormat.format(getItem(position).getToTs()));
            }

            // Only the base selection highlight applies; this adapter overrides no backgrounds.
            highlightItem(rowView, position);

        } catch (Exception e) {
            // Errors are logged with the position, and the partly filled row is still returned.
            Log.e(TAG, "Error decoding PlannableTaskItemDTO list item: " + position, e);
        }

        return rowView;
    }
}
