/*
 * Renders the skill and ware items of a service instance in a selectable list: a status icon
 * chosen by drawable name, the skill or ware acronym, start and end times and the requested
 * quantity. Times follow the same rule as the service rows, showing only the clock when the date
 * text matches the selected flight's operative date. Selection highlighting comes from
 * SelectableListAdapter through highlightItem, which is called first for every row.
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

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;

import app.taldavo.SelectableListAdapter;
import util.DateUtils;
import androidx.core.content.ContextCompat;

public class ServiceInstanceItemListAdapter extends SelectableListAdapter<ServiceInstanceItemDTO>
{
    private static final String LOG_TAG = ServiceInstanceItemListAdapter.class.getSimpleName();

    private SimpleDateFormat dayTimeFormat;

    private SimpleDateFormat timeFormat;

    private DecimalFormat quantityFormat;

    /**
     * Flight whose operative date decides which time format each row uses.
     */
    private FlightDTO flight;

    /**
     * This field and the view fields below point at the last row built by getView and are replaced
     * on each call.
     */
    private ImageView statusImage;

    private TextView acronymView;

    private TextView fromTsView;

    private TextView toTsView;

    private TextView requestView;

    public ServiceInstanceItemListAdapter(Context context, ListView listView, FlightDTO selectedFlight)
    {
        super(context, listView);
        this.flight = selectedFlight;

        dayTimeFormat = new SimpleDateFormat(context.getString(R.string.def_format_daytime));
        timeFormat = new SimpleDateFormat(context.getString(R.string.def_format_time));

        // At most one decimal digit, with a zero fraction dropped: 2.0 prints as 2.
        quantityFormat = new DecimalFormat("#.#");
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        // Inflated anew on every call. An exception at any step is logged, and the row is returned
        // with the later fields left as inflated.
        View rowView = inflater.inflate(R.layout.flight_watch_service_skill_ware_list_item, parent, false);

        try
        {// item selection highlight
            highlightItem(rowView, position);

            // service instance item status
            statusImage = rowView.findViewById(R.id.service_skill_ware_item_status);
            // The disabled icon is the default. getIdentifier returns 0 when no drawable in the
            // app package has the item's image name, so the default stays unless a match is found.
            statusImage.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.status_mode_disabled));
            int resId = getContext().getResources().getIdentifier(getItem(position).getStatusModeImageName(), "drawable", AppHolder.getInstance().getPackageName());
            if(resId > 0)
                statusImage.setImageDrawable(ContextCompat.getDrawable(getContext(), resId));

            // service instance acronym
            acronymView = rowView.findViewById(R.id.service_skill_ware_item_acronym);
            // Only the skill and ware subtypes supply an acronym here; any other item type leaves
            // the acronym unset.
            if(getItem(position) instanceof ServiceInstanceSkillDTO)
                acronymView.setText(((ServiceInstanceSkillDTO) getItem(position)).getSkillDTO().getAcronym());
            else if(getItem(position) instanceof ServiceInstanceWareDTO)
                acronymView.setText(((ServiceInstanceWareDTO) getItem(position)).getWareDTO().getAcronym());

            // service instance from time
            fromTsView = rowView.findViewById(R.id.service_skill_ware_item_from_ts);
            // Same rule as the service list: time only when the formatted date matches the
            // flight's operative date, day and time otherwise. A null from time shows blank; a null
            // flight or to time throws and leaves later fields unset.
            if(getItem(position).getFromTs() == null)
                fromTsView.setText("");
            else if(DateUtils.formatDate(getItem(position).getFromTs()).equals(DateUtils.formatDate(flight.getOperativeDate())))
                fromTsView.setText(timeFormat.format(getItem(position).getFromTs()));
            else
                fromTsView.setText(dayTimeFormat.format(getItem(position).getFromTs()));

            // service instance to time
            toTsView = rowView.findViewById(R.id.service_skill_ware_item_to_ts);
            if(DateUtils.formatDate(getItem(position).getToTs()).equals(DateUtils.formatDate(flight.getOperativeDate())))
                toTsView.setText(timeFormat.format(getItem(position).getToTs()));
            else
                toTsView.setText(dayTimeFormat.format(getItem(position).getToTs()));

            // service instance request quantity
            requestView = rowView.findViewById(R.id.service_skill_ware_item_request);
            // Cleared first so that a null request value shows blank.
            requestView.setText("");
            if(getItem(position).getRequestValue() != null)
                requestView.setText(quantityFormat.format(getItem(position).getRequestValue()));
        } catch (Exception e) {
            Log.e(LOG_TAG, "Error decoding ServiceInstanceItemDTO list item: " + position, e);
        }
        return rowView;
    }
}
