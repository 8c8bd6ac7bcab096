/*
 * Shows the FlightDelayDTO entries of a flight as rows with a delay code, hour and minute parts,
 * and the code's description. Highlighting is delegated to the inherited highlightItem.
 */
package app.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.garsavan.db.dto.flt.FlightDTO;
import com.garsavan.db.dto.flt.FlightDelayDTO;
import com.torratia.j_imsmobile.R;
import app.taldavo.SelectableListAdapter;

// ************************* FlightDelayAdapter *************************
public class FlightDelayAdapter extends SelectableListAdapter<FlightDelayDTO> {
    static final private String TAG10 = FlightDelayAdapter.class.getSimpleName();

    /**
     * These view fields are overwritten on every getView call and only refer to the row built
     * last.
     */
    private TextView codeView;
    private TextView hourView;
    private TextView minuteView;
    private TextView descriptionView;

    // ======================= FlightDelayAdapter =======================
    public FlightDelayAdapter(Context context, ListView list, FlightDTO flight) {
        super(context, list);
    }

    // ------------------------- getView -------------------------
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View listItem;

        // A new row is inflated on every call and convertView is not reused, so each row starts
        // from the layout's defaults.
        listItem = ((LayoutInflater) getContext().
                getSystemService(Context.LAYOUT_INFLATER_SERVICE)).
                inflate(R.layout.flight_watch_delay_list_item, parent, false);

        try {
            this.highlightItem(listItem, position);

            // Display the DL code
            this.codeView = listItem.findViewById(R.id.delay_code);
            this.codeView.setText("DL" + this.getItem(position).getDelayCodeDTO().getAcronym());

            // Display the Hours
            this.hourView = listItem.findViewById(R.id.delay_hour);
            // %02d pads to at least two digits: an hour part of 1 and a minute part of 7 show as
            // "01 HH" and "07 MM". Values above 99 print in full, for example "123 HH".
            this.hourView.setText(String.format("%02d HH", this.getItem(position).getDelayHourPart()));

            // Display the Minutes
            this.minuteView = listItem.findViewById(R.id.delay_minute);
            this.minuteView.setText(String.format("%02d MM", this.getItem(position).getDelayMinutePart()));

            // Display the description
            this.descriptionView = listItem.findViewById(R.id.delay_descripton);
            this.descriptionView.setText(this.getItem(position).getDelayCodeDTO().getDescription());
        } catch (Exception ex) {
            // Any failure, such as a missing delay code DTO, is logged and the partly filled row
            // is still returned.
            Log.e(TAG10, "Error decoding FlightDelayDTO list item: " + position, ex);
        }

        return listItem;
    }
}
