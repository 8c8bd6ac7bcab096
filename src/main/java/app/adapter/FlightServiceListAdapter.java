/*
 * Renders each service row of a selectable list for one flight: mode icon, service acronym,
 * remaining skill and ware counts, start and end times, customer acronym and price. Each time
 * shows only the clock when its date text matches the flight's operative date, and otherwise shows
 * the day too. Prices appear only if the current user passed a permission check at construction;
 * otherwise they are masked. Billed services override the background that SelectableListAdapter
 * sets for selection, through highlightItem, which getView calls for each row.
 */
package app.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garsavan.db.dto.flt.FlightDTO;
import com.garsavan.db.dto.flt.FlightServiceDTO;
import com.torratia.j_imsmobile.R;
import com.torratia.j_imsmobile.application.AppHolder;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;

import app.taldavo.SelectableListAdapter;
import util.DateUtils;
import androidx.core.content.ContextCompat;

public class FlightServiceListAdapter extends SelectableListAdapter<FlightServiceDTO>
{
    private static final String LOG_TAG = FlightServiceListAdapter.class.getSimpleName();

    /**
     * Pattern read from a string resource; used for times whose date differs from the flight's
     * operative date.
     */
    private SimpleDateFormat dayTimeFormat;

    /**
     * Clock-only pattern, used when a time falls on the flight's operative date.
     */
    private SimpleDateFormat timeFormat;

    /**
     * Currency formatter for the default locale whose symbol is blanked in the constructor, so it
     * gives grouping and currency decimals with no symbol.
     */
    private NumberFormat priceFormat;

    /**
     * The pattern #.# prints at most one decimal digit and drops a zero fraction: 3.0 gives 3 and
     * 1.5 gives 1.5.
     */
    private DecimalFormat quantityFormat;

    /**
     * Flight whose operative date decides between clock-only and day-and-time output.
     */
    private FlightDTO flight;

    /**
     * Set once in the constructor, so a later permission change reaches this adapter only when a
     * new one is built.
     */
    private boolean canViewAmount;

    /**
     * This field and the view fields below point at the row most recently built by getView and are
     * overwritten on every call.
     */
    private ImageView modeImage;

    private TextView acronymView;

    private TextView skillLeftView;

    private TextView wareLeftView;

    private TextView fromTsView;

    private TextView toTsView;

    private TextView customerView;

    private TextView priceView;

    public FlightServiceListAdapter(Context context, ListView listView, FlightDTO selectedFlight)
    {
        super(context, listView);
        this.flight = selectedFlight;

        dayTimeFormat = new SimpleDateFormat(context.getString(R.string.def_format_daytime));
        timeFormat = new SimpleDateFormat(context.getString(R.string.def_format_time));

        quantityFormat = new DecimalFormat("#.#");
        priceFormat = NumberFormat.getCurrencyInstance();
        // getDecimalFormatSymbols returns a copy, so the blank symbol takes effect only once
        // setDecimalFormatSymbols writes it back. The cast relies on the currency instance being a
        // DecimalFormat.
        DecimalFormatSymbols symbols = ((DecimalFormat) priceFormat).getDecimalFormatSymbols();
        symbols.setCurrencySymbol("");
        ((DecimalFormat) priceFormat).setDecimalFormatSymbols(symbols);

        // Any failure in the lookup, such as no current user, counts as no permission, so prices
        // are masked.
        try {
            this.canViewAmount = AppHolder.getInstance().getCurrentUser().hasPermission("VIEW_ITEM_AMOUNT_DETAIL", "FLIGHTWATCHAPP", "CYSANOR");
        } catch (Exception e) {
            this.canViewAmount = false;
        }
    }

    /**
     * Billed rows get their own background, dark blue when selected and dark gray when not,
     * replacing what the base class set; unbilled rows keep the base highlighting. A null billed
     * flag fails on unboxing in the if and is logged, which leaves the base highlighting in place.
     */
    @Override
    protected boolean highlightItem(View view, int index) {
        boolean selected = super.highlightItem(view, index);
        try {
            if(getItem(index).getServiceInstanceDTO().getBilled())
            {
                if(selected)
                    view.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.holo_blue_dark));
                else
                    view.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.darker_gray));
            }
        } catch (Exception e) {
            Log.e(LOG_TAG, e.getMessage(), e);
        }
        return selected;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        // A fresh row is inflated on every call and each field is set from scratch. Any exception
        // ends the filling of later fields, and the partly filled row is still returned.
        View rowView = inflater.inflate(R.layout.flight_watch_service_list_item, parent, false);

        try
        {// item selection highlight
            highlightItem(rowView, position);

            // service instance mode
            modeImage = rowView.findViewById(R.id.service_mode);
            // The default is the green android icon; only a mode acronym equal to MANUAL switches
            // it to the blue manual icon.
            modeImage.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_android));
            modeImage.setColorFilter(ContextCompat.getColor(getContext(), android.R.color.holo_green_light), PorterDuff.Mode.SRC_IN);
            if(getItem(position).getServiceInstanceDTO().getServiceTaskModeDTO().getAcronym().equals("MANUAL"))
            {
                modeImage.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_manual_assign));
                modeImage.setColorFilter(ContextCompat.getColor(getContext(), android.R.color.holo_blue_light), PorterDuff.Mode.SRC_IN);
            }

            // service instance acronym
            acronymView = rowView.findViewById(R.id.service_acronym);
            acronymView.setText(getItem(position).getServiceInstanceDTO().getServiceDTO().getAcronym());

            // service instance skill left
            skillLeftView = rowView.findViewById(R.id.skill_left_request);
            // Green by default; a count above zero turns red, zero stays green, and a null count
            // leaves the text unset.
            skillLeftView.setTextColor(ContextCompat.getColor(getContext(), android.R.color.holo_green_light));
            if(getItem(position).getServiceInstanceDTO().getLeftSkillCount() != null) {
                skillLeftView.setText(quantityFormat.format(getItem(position).getServiceInstanceDTO().getLeftSkillCount()));
                if (getItem(position).getServiceInstanceDTO().getLeftSkillCount() > 0)
                    skillLeftView.setTextColor(ContextCompat.getColor(getContext(), android.R.color.holo_red_light));
            }

            // service instance ware left
            wareLeftView = rowView.findViewById(R.id.ware_left_request);
            // Same colouring as the skill count: red only while wares remain.
            wareLeftView.setTextColor(ContextCompat.getColor(getContext(), android.R.color.holo_green_light));
            if(getItem(position).getServiceInstanceDTO().getLeftWareCount() != null) {
                wareLeftView.setText(quantityFormat.format(getItem(position).getServiceInstanceDTO().getLeftWareCount()));
                if (getItem(position).getServiceInstanceDTO().getLeftWareCount() > 0)
                    wareLeftView.setTextColor(ContextCompat.getColor(getContext(), android.R.color.holo_red_light));
            }

            // service instance from time
            fromTsView = rowView.findViewById(R.id.service_from_ts);
            // Both sides go through DateUtils.formatDate. When the texts match, only the time is
            // shown; any other date also shows the day. A null from time shows blank.
            if(getItem(position).getServiceInstanceDTO().getFromTs() == null)
                fromTsView.setText("");
            else if(DateUtils.formatDate(getItem(position).getServiceInstanceDTO().getFromTs()).equals(DateUtils.formatDate(flight.getOperativeDate())))
                fromTsView.setText(timeFormat.format(getItem(position).getServiceInstanceDTO().getFromTs()));
            else
                fromTsView.setText(dayTimeFormat.format(getItem(position).getServiceInstanceDTO().getFromTs()));

            // service instance to time
            toTsView = rowView.findViewById(R.id.service_to_ts);
            // Same day test as the start time, but applied to the end time without a null check.
            if(DateUtils.formatDate(getItem(position).getServiceInstanceDTO().getToTs()).equals(DateUtils.formatDate(flight.getOperativeDate())))
                toTsView.setText(timeFormat.format(getItem(position).getServiceInstanceDTO().getToTs()));
            else
                toTsView.setText(dayTimeFormat.format(getItem(position).getServiceInstanceDTO().getToTs()));

            // service instance customer
            customerView = rowView.findViewById(R.id.service_customer);
            // Cleared first so that a missing customer shows blank.
            customerView.setText("");
            if(getItem(position).getServiceInstanceDTO().getCustomerSupplierDTO() != null)
                customerView.setText(getItem(position).getServiceInstanceDTO().getCustomerSupplierDTO().getAcronym());

            // service instance price
            priceView = rowView.findViewById(R.id.service_price);
            // A null price shows blank. With a price, the number appears only when canViewAmount
            // is set; otherwise a fixed mask is shown.
            priceView.setText("");
            if(getItem(position).getServiceInstanceDTO().getPrice() != null)
            {
                if(canViewAmount)
                    priceView.setText(priceFormat.format(getItem(position).getServiceInstanceDTO().getPrice()));
                else
                    priceView.setText("***_**");
            }
            // Green when getBilled() is true; orange otherwise.
            priceView.setTextColor(ContextCompat.getColor(getContext(), android.R.color.holo_orange_dark));
            // Boolean.TRUE.equals treats a null billed flag as unbilled instead of failing on
            // unboxing.
            if(Boolean.TRUE.equals(getItem(position).getServiceInstanceDTO().getBilled()))
                priceView.setTextColor(ContextCompat.getColor(getContext(), android.R.color.holo_green_dark));

        } catch (Exception e) {
            Log.e(LOG_TAG, "Error decoding FlightServiceDTO list item: " + position, e);
        }
        return rowView;
    }
}
