/*
 * Shows the FlightMessageDTO entries of one flight as rows with message type, received or sent
 * time, parsed time, counterpart address, a direction icon and a text preview. Both timestamps are
 * printed as time only when they fall on the flight's operative day, and as date plus time
 * otherwise. A missing parsed time leaves its cell blank. Highlighting is delegated to the
 * inherited highlightItem.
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
import com.garsavan.db.dto.flt.FlightMessageDTO;
import com.torratia.j_imsmobile.R;
import app.taldavo.SelectableListAdapter;
import util.DateUtils;
import androidx.core.content.ContextCompat;

import java.text.SimpleDateFormat;

// ************************* FlightMessageAdapter *************************
public class FlightMessageAdapter extends SelectableListAdapter<FlightMessageDTO> {
    static final private String TAG13 = FlightMessageAdapter.class.getSimpleName();

    private ImageView directionIcon;
    private TextView typeView;
    private TextView previewView;
    private TextView receivedView;
    private TextView parsedView;
    private TextView fromView;
    private SimpleDateFormat dayFormat;
    private SimpleDateFormat timeFormat;
    /**
     * Used only for its operative date, the reference day for both timestamp formats.
     */
    private FlightDTO flight;

    // ======================= FlightMessageAdapter =======================
    public FlightMessageAdapter(Context context, ListView list, FlightDTO flight) {
        super(context, list);
        this.flight = flight;

        // Formats are built once from string resources and reused for every row.
        this.dayFormat = new SimpleDateFormat(context.getString(R.string.def_format_daytime));
        this.timeFormat = new SimpleDateFormat(context.getString(R.string.def_format_time));
    }

    // ------------------------- getView -------------------------
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View listItem;

        // A new row is inflated on every call and convertView is not reused.
        listItem = ((LayoutInflater) getContext().
                getSystemService(Context.LAYOUT_INFLATER_SERVICE)).
                inflate(R.layout.flight_watch_message_list_item, parent, false);

        try {
            this.highlightItem(listItem, position);

            // Display the type
            this.typeView = listItem.findViewById(R.id.message_type);
            this.typeView.setText(this.getItem(position).getFlightMessageTypeDTO().getAcronym());

            // Display the received timestamp
            this.receivedView = listItem.findViewById(R.id.received_ts);
            // Example: with an operative date on day D, a message at 09:30 on D shows just the
            // time. A message at 22:00 on D-1 shows date and time.
            if (DateUtils.truncateToDay(this.getItem(position).getReceivedSentTs()).equals(DateUtils.truncateToDay(this.flight.getOperativeDate()))) {
                // Display just time
                this.receivedView.setText(this.timeFormat.format(this.getItem(position).getReceivedSentTs()));
            } else {
                // Display date/time
                this.receivedView.setText(this.dayFormat.format(this.getItem(position).getReceivedSentTs()));
            }

            // Display the parsed timestamp
            this.parsedView = listItem.findViewById(R.id.parsed_ts);
            // A message not yet parsed has no parsed timestamp and leaves the field blank.
            if (this.getItem(position).getParsedTs() == null) {
                // Not parsed yet
                this.parsedView.setText("");
            } else if (DateUtils.truncateToDay(this.getItem(position).getParsedTs()).equals(DateUtils.truncateToDay(this.flight.getOperativeDate()))) {
                // Display just time
                this.parsedView.setText(this.timeFormat.format(this.getItem(position).getParsedTs()));
            } else {
                // Display date/time
                this.parsedView.setText(this.dayFormat.format(this.getItem(position).getParsedTs()));
            }

            // Display the sender
            this.fromView = listItem.findViewById(R.id.received_from);
            // The same address field fills this cell for received and sent messages alike; only
            // the icon set below changes with direction.
            this.fromView.setText(this.getItem(position).getFromToAddress());

            // Find the message preview view
            this.previewView = listItem.findViewById(R.id.msg_preview);

            // Display Message Direction icon
            this.directionIcon = listItem.findViewById(R.id.imv_msginout);

            // Default = Received (in)
            this.directionIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_message_in));
            // The incoming icon is set first as the default and is replaced only when the message
            // is flagged as sent.
            if (this.getItem(position).getSent()) {
                // Sent (out)
                this.directionIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_message_out));
            }

            // Display the message preview
            this.previewView.setText(this.getItem(position).getMessagePreview());
        } catch (Exception ex) {
            // The failure is only logged, and the partly filled row is still returned.
            Log.e(TAG13, "Error decoding FlightMessageDTO list item: " + position, ex);
        }

        return listItem;
    }
}
