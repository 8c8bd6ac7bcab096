/*
 * Shows the FlightBciDTO entries of one flight as rows with type, acronym, assign, start and stop
 * times, the users who started and stopped, and an optional start/stop button. Each timestamp is
 * formatted as time only when it falls on the same day as the flight's operative date, and as date
 * plus time otherwise. Row highlighting and selection use highlightItem and setSelectedItem,
 * inherited from SelectableListAdapter. A button tap selects its row, triggers a redraw and
 * forwards the click to the listener given to the constructor.
 */
package app.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.garsavan.db.dto.flt.FlightBciDTO;
import com.garsavan.db.dto.flt.FlightDTO;
import com.torratia.j_imsmobile.R;
import app.taldavo.SelectableListAdapter;
import util.DateUtils;
import androidx.core.content.ContextCompat;

import java.text.SimpleDateFormat;

// ************************* FlightBciAdapter *************************
public class FlightBciAdapter extends SelectableListAdapter<FlightBciDTO> {
    /**
     * Log tag for failures while building rows.
     */
    static final private String TAG8 = FlightBciAdapter.class.getSimpleName();

    /**
     * Only its operative date is read, as the reference day for choosing between the time-only and
     * date-time formats.
     */
    private FlightDTO flight;
    /**
     * When this is null, getView hides every start/stop button.
     */
    private AdapterView.OnItemClickListener itemClickListener;   // Receives the start/stop button clicks
    /**
     * These view fields are overwritten on every getView call and only refer to the row built
     * last.
     */
    private TextView bciTypeView;
    private TextView bciView;
    private TextView assignTsView;
    private TextView startTsView;
    private TextView startUserView;
    private TextView stopTsView;
    private TextView stopUserView;
    private ImageButton startStopButton;
    /**
     * Both formats are built once and reused for every row.
     */
    private SimpleDateFormat dayFormat;
    private SimpleDateFormat timeFormat;

    // ======================= FlightBciAdapter =======================
    public FlightBciAdapter(Context context, ListView list, FlightDTO flight, AdapterView.OnItemClickListener itemClickListener) {
        super(context, list);
        this.flight = flight;
        this.itemClickListener = itemClickListener;

        // The patterns come from string resources: dayFormat holds the date-time pattern and
        // timeFormat the time-only one.
        this.dayFormat = new SimpleDateFormat(context.getString(R.string.def_format_daytime));
        this.timeFormat = new SimpleDateFormat(context.getString(R.string.def_format_time));
    }

    // ------------------------- onStartStopClick -------------------------
    private void onStartStopClick(int position, ViewGroup parent, View v) {
        // Marks the tapped row as selected and redraws before forwarding the click. The listener
        // then receives the list, the button view and the row position. The id argument is the
        // same fixed constant for every row, so the receiver must use the position to identify the
        // row.
        this.setSelectedItem(this.getItem(position));
        this.notifyDataSetChanged();

        // "Bubble" up the click, with a resource id as the click id
        this.itemClickListener.onItemClick((AdapterView<?>) parent, v, position, 2131297036L);
    }

    // ------------------------- getView -------------------------
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View listItem;

        // A new row is inflated on every call and convertView is not reused.
        listItem = ((LayoutInflater) getContext().
                getSystemService(Context.LAYOUT_INFLATER_SERVICE)).
                inflate(R.layout.flight_watch_bci_list_item, parent, false);

        try {
            // Called first so the highlight is applied even when a later field throws.
            this.highlightItem(listItem, position);

            // Display the BCI Type
            this.bciTypeView = listItem.findViewById(R.id.txv_bci_type);
            this.bciTypeView.setText(this.getItem(position).getBciDTO().getBciTypeDTO().getAcronym());

            // Display the BCI acronym
            this.bciView = listItem.findViewById(R.id.txv_bci);
            this.bciView.setText(this.getItem(position).getBciDTO().getAcronym());

            // Display the Assign Timestamp
            this.assignTsView = listItem.findViewById(R.id.txv_assign_ts);
            // Example: for an operative date on day D, an assignment at 23:10 on D shows only the
            // time. An assignment at 00:20 on D+1 shows date and time.
            if (DateUtils.truncateToDay(this.getItem(position).getAssignTs()).equals(DateUtils.truncateToDay(this.flight.getOperativeDate()))) {
                // Display just time
                this.assignTsView.setText(this.timeFormat.format(this.getItem(position).getAssignTs()));
            } else {
                // Display date/time
                this.assignTsView.setText(this.dayFormat.format(this.getItem(position).getAssignTs()));
            }

            // Display the Start Timestamp
            this.startTsView = listItem.findViewById(R.id.txv_start_ts);
            // Cleared first so a missing start timestamp leaves the cell blank.
            this.startTsView.setText("");
            if (this.getItem(position).getStartTs() != null) {
                if (DateUtils.truncateToDay(this.getItem(position).getStartTs()).equals(DateUtils.truncateToDay(this.flight.getOperativeDate()))) {
                    // Display just time
                    this.startTsView.setText(this.timeFormat.format(this.getItem(position).getStartTs()));
                } else {
                    // Display date/time
                    this.startTsView.setText(this.dayFormat.format(this.getItem(position).getStartTs()));
                }
            }

            // Display the Start User
            this.startUserView = listItem.findViewById(R.id.txv_start_user);
            this.startUserView.setText("");
            // The nickname is shown only when the user DTO exists and carries a non-null oid;
            // otherwise the cell stays blank. The same rule applies to the stop user below.
            if ((this.getItem(position).getStartUserDTO() != null)
                    && (this.getItem(position).getStartUserDTO().getOid() != null)) {
                this.startUserView.setText(this.getItem(position).getStartUserDTO().getNickName());
            }

            // Display the Stop Timestamp
            this.stopTsView = listItem.findViewById(R.id.txv_stop_ts);
            this.stopTsView.setText("");
            if (this.getItem(position).getStopTs() != null) {
                if (DateUtils.truncateToDay(this.getItem(position).getStopTs()).equals(DateUtils.truncateToDay(this.flight.getOperativeDate()))) {
                    // Display just time
                    this.stopTsView.setText(this.timeFormat.format(this.getItem(position).getStopTs()));
                } else {
                    // Display date/time
                    this.stopTsView.setText(this.dayFormat.format(this.getItem(position).getStopTs()));
                }
            }

            // Display the Stop User
            this.stopUserView = listItem.findViewById(R.id.txv_stop_user);
            this.stopUserView.setText("");
            if ((this.getItem(position).getStopUserDTO() != null)
                    && (this.getItem(position).getStopUserDTO().getOid() != null)) {
                this.stopUserView.setText(this.getItem(position).getStopUserDTO().getNickName());
            }

            // Display the Start/Stop button
            this.startStopButton = listItem.findViewById(R.id.ibt_start_stop);
            // The button is wired only when a listener was supplied and the entry reports
            // start/stop as active. Otherwise it is removed from the layout with GONE.
            if ((this.itemClickListener != null) && this.getItem(position).isStartStopActive()) {
                // Select the item and bubble up the click
                startStopButton = listItem.findViewById(R.id.ibt_start_stop);
                // The anonymous listener captures this call's position and parent, so each button
                // forwards the row it was drawn for.
                startStopButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        onStartStopClick(position, parent, v);
                    }
                });
                // The icon follows the entry's state: no start yet gives play, started but not
                // stopped gives stop, and both timestamps set gives restart.
                if (this.getItem(position).getStartTs() == null) {
                    // START
                    this.startStopButton.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_play));
                } else if (this.getItem(position).getStopTs() == null) {
                    // STOP
                    this.startStopButton.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_stop));
                } else {
                    // RESTART
                    this.startStopButton.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_restart));
                }
            } else {
                // No button
                this.startStopButton.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            // The failure is only logged, and the partly filled row is still returned.
            Log.e(TAG8, "Error decoding FlightBciDTO list item: " + position, ex);
        }

        return listItem;
    }
}
