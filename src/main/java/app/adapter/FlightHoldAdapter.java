/*
 * Shows the FlightHoldLoadDTO entries of a flight as rows with a hold acronym, a weight and a
 * weight in transit. A null value is replaced rather than printed as "null": a missing acronym
 * shows "UNK" and missing weights show blank. Highlighting is delegated to the inherited
 * highlightItem.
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
import com.garsavan.db.dto.flt.FlightHoldLoadDTO;
import com.torratia.j_imsmobile.R;
import app.taldavo.SelectableListAdapter;

import java.util.Objects;

// ************************* FlightHoldAdapter *************************
public class FlightHoldAdapter extends SelectableListAdapter<FlightHoldLoadDTO> {
    static final private String TAG11 = FlightHoldAdapter.class.getSimpleName();

    private TextView acronymView;
    private TextView weightView;
    private TextView weightInTransitView;

    // ======================= FlightHoldAdapter =======================
    public FlightHoldAdapter(Context context, ListView list, FlightDTO flight) {
        super(context, list);
    }

    // ------------------------- getView -------------------------
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View listItem;

        // A new row is inflated on every call and convertView is not reused.
        listItem = ((LayoutInflater) getContext().
                getSystemService(Context.LAYOUT_INFLATER_SERVICE)).
                inflate(R.layout.flight_watch_hold_list_item, parent, false);

        try {
            this.highlightItem(listItem, position);

            // Display the hold acronym
            this.acronymView = listItem.findViewById(R.id.hold_acronym);
            // Objects.toString returns the fallback only for null, so an empty acronym still shows
            // empty rather than "UNK".
            this.acronymView.setText(
                    Objects.toString(this.getItem(position).getHoldAcronym(), "UNK"));

            // Display the weight
            this.weightView = listItem.findViewById(R.id.hold_weight);
            // A weight of 0 prints as "0", which keeps zero distinguishable from a missing weight,
            // which prints blank.
            this.weightView.setText(
                    Objects.toString(this.getItem(position).getWeight(), ""));

            // Display the weight in transit
            this.weightInTransitView = listItem.findViewById(R.id.hold_weight_in_transit);
            this.weightInTransitView.setText(
                    Objects.toString(this.getItem(position).getWeightInTransit(), ""));
        } catch (Exception ex) {
            // Failures are logged, and the row is returned as far as it was filled.
            Log.e(TAG11, "Error decoding FlightHoldLoadDTO list item: " + position, ex);
        }

        return listItem;
    }
}
