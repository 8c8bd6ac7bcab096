/*
 * Shows the FlightCommentDTO entries of one flight as rows with comment type, author nickname,
 * creation time and the comment text. The creation time is printed as time only when it falls on
 * the flight's operative day, and as date plus time otherwise. Highlighting is delegated to the
 * inherited highlightItem.
 */
package app.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.garsavan.db.dto.flt.FlightCommentDTO;
import com.garsavan.db.dto.flt.FlightDTO;
import com.torratia.j_imsmobile.R;
import app.taldavo.SelectableListAdapter;
import util.DateUtils;

import java.text.SimpleDateFormat;

// ************************* FlightCommentAdapter *************************
public class FlightCommentAdapter extends SelectableListAdapter<FlightCommentDTO> {
    static final private String TAG9 = FlightCommentAdapter.class.getSimpleName();

    private TextView typeView;
    private TextView previewView;
    private TextView userView;
    private TextView creationTsView;
    private SimpleDateFormat dayFormat;
    private SimpleDateFormat timeFormat;
    /**
     * Used only for its operative date, the reference day for the timestamp format.
     */
    private FlightDTO flight;

    // ======================= FlightCommentAdapter =======================
    public FlightCommentAdapter(Context context, ListView list, FlightDTO flight) {
        super(context, list);
        this.flight = flight;

        // Formats are built once from string resources: dayFormat holds the date-time pattern and
        // timeFormat the time-only one.
        this.dayFormat = new SimpleDateFormat(context.getString(R.string.def_format_daytime));
        this.timeFormat = new SimpleDateFormat(context.getString(R.string.def_format_time));
    }

    // ------------------------- getView -------------------------
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View listItem;

        // A fresh row is inflated on every call and convertView is not reused.
        listItem = ((LayoutInflater) getContext().
                getSystemService(Context.LAYOUT_INFLATER_SERVICE)).
                inflate(R.layout.flight_watch_comment_list_item, parent, false);

        try {
            this.highlightItem(listItem, position);

            // Display the type
            this.typeView = listItem.findViewById(R.id.txv_comment_type);
            this.typeView.setText(this.getItem(position).getCommentTypeDTO().getAcronym());

            // Display the user name
            this.userView = listItem.findViewById(R.id.txv_user);
            this.userView.setText(this.getItem(position).getUserDTO().getNickName());

            // Display the creation timestamp
            this.creationTsView = listItem.findViewById(R.id.txv_creation_ts);
            // Example: with an operative date on day D, a comment created at 14:05 on D shows just
            // the time. A comment created on D-1 shows date and time.
            if (DateUtils.truncateToDay(this.getItem(position).getCreateTs()).equals(DateUtils.truncateToDay(this.flight.getOperativeDate()))) {
                // Display just time
                this.creationTsView.setText(this.timeFormat.format(this.getItem(position).getCreateTs()));
            } else {
                // Display date/time
                this.creationTsView.setText(this.dayFormat.format(this.getItem(position).getCreateTs()));
            }

            // Display the preview
            this.previewView = listItem.findViewById(R.id.txv_comment_preview);
            this.previewView.setText(this.getItem(position).getComment());
        } catch (Exception ex) {
            // A null type or user DTO throws inside the block. The exception is logged here, and
            // the fields after it stay unfilled in the returned row.
            Log.e(TAG9, "Error decoding FlightCommentDTO list item: " + position, ex);
        }

        return listItem;
    }
}
