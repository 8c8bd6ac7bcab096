/*
 * Shows the FlightLoadDTO entries of a flight as rows with from and to airport codes and passenger
 * counts for adults, children, infants and exempt passengers. Each row also carries count and
 * weight pairs for baggage, mail and cargo. Every numeric cell uses Objects.toString with an empty
 * fallback, so null values show blank, while the airport codes have no fallback. Highlighting is
 * delegated to the inherited highlightItem.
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
import com.garsavan.db.dto.flt.FlightLoadDTO;
import com.torratia.j_imsmobile.R;
import app.taldavo.SelectableListAdapter;

import java.util.Objects;

// ************************* FlightLoadAdapter *************************
public class FlightLoadAdapter extends SelectableListAdapter<FlightLoadDTO> {
    /**
     * Log tag for failures while building rows.
     */
    static final private String TAG12 = FlightLoadAdapter.class.getSimpleName();

    /**
     * All twelve view fields are reassigned on every getView call and only refer to the row built
     * last.
     */
    private TextView fromView;
    private TextView toView;
    private TextView adultView;
    private TextView childView;
    private TextView infantView;
    private TextView exemptView;
    private TextView bagNumberView;
    private TextView bagWeightView;
    private TextView mailNumberView;
    private TextView mailWeightView;
    private TextView cargoNumberView;
    private TextView cargoWeightView;

    // ======================= FlightLoadAdapter =======================
    public FlightLoadAdapter(Context context, ListView list, FlightDTO flight) {
        super(context, list);
    }

    // ------------------------- getView -------------------------
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View listItem;

        // A new row is inflated on every call and convertView is not reused.
        listItem = ((LayoutInflater) getContext().
                getSystemService(Context.LAYOUT_INFLATER_SERVICE)).
                inflate(R.layout.flight_watch_load_list_item, parent, false);

        try {
            this.highlightItem(listItem, position);

            // Display the Airport from
            this.fromView = listItem.findViewById(R.id.airport_from);
            // A null airport DTO throws here. The exception is caught below, and every later cell
            // of that row stays as inflated.
            this.fromView.setText(this.getItem(position).getAirportFromDTO().getFullCode());

            // Display the Airport to
            this.toView = listItem.findViewById(R.id.airport_to);
            this.toView.setText(this.getItem(position).getAirportToDTO().getFullCode());

            // Display the Adult row
            this.adultView = listItem.findViewById(R.id.adult_row);
            // Example: an adult count of 0 shows "0", while a null count shows an empty cell,
            // keeping zero and unknown apart.
            this.adultView.setText(Objects.toString(this.getItem(position).getAdultNumber(), ""));

            // Display the Children row
            this.childView = listItem.findViewById(R.id.chidren_row);
            this.childView.setText(Objects.toString(this.getItem(position).getChildNumber(), ""));

            // Display the Infant row
            this.infantView = listItem.findViewById(R.id.infant_row);
            this.infantView.setText(Objects.toString(this.getItem(position).getInfantNumber(), ""));

            // Display the Exempt row
            this.exemptView = listItem.findViewById(R.id.exempt_row);
            this.exemptView.setText(Objects.toString(this.getItem(position).getExemptNumber(), ""));

            // Display the Bag Number row
            this.bagNumberView = listItem.findViewById(R.id.bag_number_row);
            this.bagNumberView.setText(Objects.toString(this.getItem(position).getBaggageNumber(), ""));

            // Display the Bag Weight row
            this.bagWeightView = listItem.findViewById(R.id.bag_weight_row);
            // Weights are printed exactly as the DTO returns them, with no unit appended and no
            // rounding.
            this.bagWeightView.setText(Objects.toString(this.getItem(position).getBaggageWeightKg(), ""));

            // Display the Mail Number row
            this.mailNumberView = listItem.findViewById(R.id.mail_number_row);
            this.mailNumberView.setText(Objects.toString(this.getItem(position).getMailNumber(), ""));

            // Display the Mail Weight row
            this.mailWeightView = listItem.findViewById(R.id.mail_weight_row);
            this.mailWeightView.setText(Objects.toString(this.getItem(position).getMailWeightKg(), ""));

            // Display the Cargo Number row
            this.cargoNumberView = listItem.findViewById(R.id.cargo_number_row);
            this.cargoNumberView.setText(Objects.toString(this.getItem(position).getCargoNumber(), ""));

            // Display the Cargo Weight row
            this.cargoWeightView = listItem.findViewById(R.id.cargo_weight_row);
            this.cargoWeightView.setText(Objects.toString(this.getItem(position).getCargoWeightKg(), ""));
        } catch (Exception ex) {
            // The failure is only logged, and the partly filled row is still returned.
            Log.e(TAG12, "Error decoding FlightLoadDTO list item: " + position, ex);
        }

        return listItem;
    }
}
