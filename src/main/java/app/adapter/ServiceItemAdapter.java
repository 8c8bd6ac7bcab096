/*
 * Shows the skill and ware items of one service, each as a row with a type icon, acronym, status
 * icon, time span and requested quantity. Times are compared with the operative date of the flight
 * given at construction. Items that are invalid or span zero minutes are marked red in the row,
 * and hasInvalidItem reports them for the whole list.
 */
package app.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garsavan.db.dto.flt.FlightDTO;
import com.garsavan.db.dto.srv.ServiceInstanceItemDTO;
import com.garsavan.db.dto.srv.ServiceInstanceSkillDTO;
import com.garsavan.db.dto.srv.ServiceInstanceWareDTO;
import com.torratia.j_imsmobile.R;
import com.torratia.j_imsmobile.application.AppHolder;

import app.taldavo.SelectableListAdapter;
import util.DateUtils;
import androidx.core.content.ContextCompat;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;

public class ServiceItemAdapter extends SelectableListAdapter<ServiceInstanceItemDTO> {
    private static final String TAG = ServiceItemAdapter.class.getSimpleName();

    private ImageView typeIcon;
    private TextView acronym;
    private ImageView statusIcon;
    private TextView fromTime;
    private TextView toTime;
    private TextView requestValue;

    private SimpleDateFormat dayTimeFormat;
    private SimpleDateFormat timeFormat;
    private DecimalFormat requestFormat;

    /**
     * Flight whose operative date decides whether item times include the day.
     */
    private FlightDTO flight;

    /**
     * The constructor
     */
    public ServiceItemAdapter(Context context, ListView listView, FlightDTO flight) {
        super(context, listView);

        this.flight = flight;
        this.dayTimeFormat = new SimpleDateFormat(context.getString(R.string.def_format_daytime));
        this.timeFormat = new SimpleDateFormat(context.getString(R.string.def_format_time));
        // "#.#" keeps at most one fractional digit and drops a trailing zero: 2.0 formats as 2 and
        // 2.46 as 2.5.
        this.requestFormat = new DecimalFormat("#.#");
    }

    /**
     * A selected row keeps the base highlight unless its item is invalid or spans zero minutes. In
     * that case, dark red replaces the highlight.
     */
    @Override
    protected boolean highlightItem(View view, int position) {
        boolean selected = super.highlightItem(view, position);
        if (selected) {
            if (!getItem(position).isValid() || getItem(position).getRangeMinute() == 0)
                view.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.holo_red_dark));
        }
        return selected;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Get the layout inflater
        LayoutInflater inflater =
                (LayoutInflater) getContext().
                        getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(R.layout.flight_watch_default_service_item_list_item, parent, false);
        try {
            this.typeIcon = (ImageView) rowView.findViewById(R.id.service_skill_ware_item_type);
            this.acronym = (TextView) rowView.findViewById(R.id.service_skill_ware_item_acronym);
            // The item's subclass picks the icon and the acronym. An item of any other type keeps
            // the layout's defaults.
            if (getItem(position) instanceof ServiceInstanceSkillDTO) {
                this.typeIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_staff));
                this.acronym.setText(((ServiceInstanceSkillDTO) getItem(position)).getSkillDTO().getAcronym());
            } else if (getItem(position) instanceof ServiceInstanceWareDTO) {
                this.typeIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_ware));
                this.acronym.setText(((ServiceInstanceWareDTO) getItem(position)).getWareDTO().getAcronym());
            }

            this.statusIcon = (ImageView) rowView.findViewById(R.id.service_skill_ware_item_status);
            // The disabled icon is the fallback. getIdentifier returns 0 when no drawable has the
            // item's status image name, so only a positive id replaces it.
            this.statusIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.status_mode_disabled));
            int imageId = getContext().getResources().getIdentifier(getItem(position).getStatusModeImageName(), "drawable", AppHolder.getInstance().getPackageName());
            if (imageId > 0) {
                this.statusIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), imageId));
            }

            this.fromTime = (TextView) rowView.findViewById(R.id.service_skill_ware_item_from_ts);
            if (getItem(position).getFromTs() != null) {
                // A start time on the flight's operative day shows only the time. Any other day is
                // shown with the day, for example an item starting after midnight.
                if (DateUtils.truncateToDay(getItem(position).getFromTs())
                        .equals(DateUtils.truncateToDay(flight.getOperativeDate())))
                    this.fromTime.setText(timeFormat.format(getItem(position).getFromTs()));
                else
                    this.fromTime.setText(dayTimeFormat.format(getItem(position).getFromTs()));
            }

            this.toTime = (TextView) rowView.findViewById(R.id.service_skill_ware_item_to_ts);
            // Cleared first so that an item with no end shows nothing.
            this.toTime.setText("");
            if (getItem(position).getToTs() != null) {
                if (DateUtils.truncateToDay(getItem(position).getToTs())
                        .equals(DateUtils.truncateToDay(flight.getOperativeDate())))
                    this.toTime.setText(timeFormat.format(getItem(position).getToTs()));
                else
                    this.toTime.setText(dayTimeFormat.format(getItem(position).getToTs()));
            }

            // Invalid rows get a light red background. highlightItem runs afterwards, so a
            // selected invalid row ends up dark red.
            if (!getItem(position).isValid() || getItem(position).getRangeMinute() == 0)
                rowView.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.holo_red_light));

            this.requestValue = (TextView) rowView.findViewById(R.id.service_skill_ware_item_request);
            this.requestValue.setText("");
            // A missing request value is shown as 1.
            if (getItem(position).getRequestValue() != null) {
                this.requestValue.setText(requestFormat.format(getItem(position).getRequestValue()));
            } else {
                this.requestValue.setText(requestFormat.format(1.0));
            }

            // Must stay after the background set above, or the selection color would be
            // overwritten.
            highlightItem(rowView, position);

        } catch (Exception e) {
            Log.e(TAG, "Error decoding ServiceInstanceItemDTO list item: " + position, e);
        }

        return rowView;
    }

    /**
     * Stops at the first item that is invalid or has a zero range, and returns false for an empty
     * list. Any exception while reading items is logged and counted as invalid, so the result is
     * true.
     */
    public boolean hasInvalidItem() {
        boolean found = false;
        try {
            for (int i = 0; i < getCount() && !found; i++) {
                found = !getItem(i).isValid() || getItem(i).getRangeMinute() == 0;
            }
        } catch (Exception pe) {
            Log.e(TAG, pe.getMessage(), pe);
            found = true;
        }
        return found;
    }
}
