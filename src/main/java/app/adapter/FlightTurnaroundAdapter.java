/*
 * Builds each list row for a turnaround: the arrival half on one side, the departure half on the
 * other, and the stand, belt, gate and aircraft shared by the pair. getView inflates the row and
 * looks up every child view into instance fields. It then calls bindFlight once for each non-empty
 * half, and bindFlight writes into those same fields. So the lookups must come first, and the
 * fields only ever describe the row being built. Taps on either half go to the listeners given at
 * construction, tagged with that half's layout id. Certified turnarounds get their own selection
 * colors in highlightItem.
 */
package app.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garsavan.db.dto.flt.FlightDTO;
import com.garsavan.db.dto.flt.FlightTurnaroundDTO;
import com.torratia.j_imsmobile.R;
import com.torratia.j_imsmobile.application.AppHolder;

import app.taldavo.SelectableListAdapter;
import util.DateUtils;
import androidx.core.content.ContextCompat;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

/**
 * Items are FlightTurnaroundDTO pairs; getItem and the selection result used by highlightItem come
 * from SelectableListAdapter.
 */
public class FlightTurnaroundAdapter extends SelectableListAdapter<FlightTurnaroundDTO> {

    private static final String TAG = FlightTurnaroundAdapter.class.getSimpleName();

    /**
     * Child views of the row currently being built. They are reassigned on every getView call, so
     * they carry nothing from one row to the next.
     */
    private LinearLayout arrivalLayout;
    private ImageView arrivalImage;
    private TextView arrivalServiceType;
    private ImageView arrivalServiceIcon;
    private ImageView arrivalLoadIcon;
    private ImageView arrivalMsgIcon;
    private ImageView arrivalDelayIcon;
    private ImageView arrivalBciIcon;
    private ImageView arrivalCommentIcon;
    private TextView arrivalFlightCode;
    private TextView arrivalAirport;
    private TextView arrivalBestStand;
    private TextView arrivalBelt;
    private TextView arrivalOperativeDate;
    private TextView arrivalBestTime;
    private TextView aircraftModel;
    private TextView aircraft;
    private LinearLayout departureLayout;
    private ImageView departureImage;
    private TextView departureServiceType;
    private ImageView departureServiceIcon;
    private ImageView departureLoadIcon;
    private ImageView departureMsgIcon;
    private ImageView departureDelayIcon;
    private ImageView departureBciIcon;
    private ImageView departureCommentIcon;
    private TextView departureFlightCode;
    private TextView departureAirport;
    private TextView departureBestStand;
    private TextView departureGate;
    private TextView departureOperativeDate;
    private TextView departureBestTime;

    /**
     * Listeners for taps on either half of a row. The id argument they receive is
     * R.id.arrival_layout or R.id.departure_layout rather than a row id, which is how they tell
     * the halves apart.
     */
    private AdapterView.OnItemLongClickListener longClickListener;
    private AdapterView.OnItemClickListener clickListener;

    /**
     * The first format is for the operative date. The other two format the best time, with or
     * without the day.
     */
    private SimpleDateFormat dateMonthDayFormat;
    private SimpleDateFormat dayTimeFormat;
    private SimpleDateFormat timeFormat;


    /**
     * The constructor
     */
    public FlightTurnaroundAdapter(Context context, ListView listView,
                                   AdapterView.OnItemClickListener clickListener,
                                   AdapterView.OnItemLongClickListener longClickListener) {
        super(context, listView);

        this.longClickListener = longClickListener;
        this.clickListener = clickListener;

        // Patterns are read from string resources, so they can vary with the resource
        // configuration of the context.
        this.dateMonthDayFormat = new SimpleDateFormat(context.getString(R.string.def_format_datemonthday));
        this.dayTimeFormat = new SimpleDateFormat(context.getString(R.string.def_format_daytime));
        this.timeFormat = new SimpleDateFormat(context.getString(R.string.def_format_time));

        // When the app is offline, the two time formats get the device's default zone as read at
        // this moment. The operative-date format is left as created.
        if (AppHolder.getInstance().isOffline()) {
            this.dayTimeFormat.setTimeZone(TimeZone.getDefault());
            this.timeFormat.setTimeZone(TimeZone.getDefault());
        }
    }


    /**
     * Fills one half of the row from a flight. The half is chosen by flight.getArrival(), not by
     * which slot of the turnaround the flight came from. The status acronym picks the icon tint:
     * CANCELLED red, INPROGRESS orange, COMPLETED green, anything else gray. Any exception from
     * the DTO getters propagates to getView, which logs it.
     */
    private void bindFlight(FlightDTO flight) throws Exception {
        int color = ContextCompat.getColor(getContext(), android.R.color.darker_gray);
        if ("CANCELLED".equals(flight.getAirsideStatusDTO().getAcronym())) {
            color = ContextCompat.getColor(getContext(), android.R.color.holo_red_light);

        } else if ("INPROGRESS".equals(flight.getAirsideStatusDTO().getAcronym())) {
            color = ContextCompat.getColor(getContext(), android.R.color.holo_orange_light);

        } else if ("COMPLETED".equals(flight.getAirsideStatusDTO().getAcronym())) {
            color = ContextCompat.getColor(getContext(), android.R.color.holo_green_light);
        }

        if (flight.getArrival()) {
            // SRC_IN paints the status color only over the icon's opaque pixels, so the icon keeps
            // its shape.
            this.arrivalImage.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            // A handling agent that has an oid adds an orange background behind the status icon.
            if (flight.getHandlingAgentDTO() != null && flight.getHandlingAgentDTO().getOid() != null) {
                this.arrivalImage.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.holo_orange_light));
            }
            this.arrivalServiceType.setText(flight.getFlightTypeDTO().getScrServiceType());
            // Each indicator is hidden first and shown only when its flag is set. INVISIBLE keeps
            // the icon's slot, so the remaining icons do not shift.
            this.arrivalServiceIcon.setVisibility(View.INVISIBLE);
            if (flight.isServicePresent()) {
                this.arrivalServiceIcon.setVisibility(View.VISIBLE);
            }
            this.arrivalLoadIcon.setVisibility(View.INVISIBLE);
            if (flight.isLoadPresent()) {
                this.arrivalLoadIcon.setVisibility(View.VISIBLE);
            }
            this.arrivalMsgIcon.setVisibility(View.INVISIBLE);
            if (flight.isMessagePresent()) {
                this.arrivalMsgIcon.setVisibility(View.VISIBLE);
            }
            this.arrivalDelayIcon.setVisibility(View.INVISIBLE);
            if (flight.isDelayPresent()) {
                this.arrivalDelayIcon.setVisibility(View.VISIBLE);
            }
            this.arrivalBciIcon.setVisibility(View.INVISIBLE);
            if (flight.isBciPresent()) {
                this.arrivalBciIcon.setVisibility(View.VISIBLE);
            }
            this.arrivalCommentIcon.setVisibility(View.INVISIBLE);
            if (flight.isCommentPresent()) {
                this.arrivalCommentIcon.setVisibility(View.VISIBLE);
            }
            this.arrivalFlightCode.setText(flight.getFlightCode());
            this.arrivalAirport.setText(flight.getAirportFromToFullCode());
            this.arrivalOperativeDate.setText(dateMonthDayFormat.format(flight.getOperativeDate()));
            // The best time is shown without a day when it falls on the operative date's day, per
            // DateUtils.truncateToDay. Otherwise the day is included, so a time past midnight is not
            // mistaken for the same day.
            if (DateUtils.truncateToDay(flight.getOperativeDate())
                    .equals(DateUtils.truncateToDay(flight.getBestTime())))
                this.arrivalBestTime.setText(timeFormat.format(flight.getBestTime()));
            else
                this.arrivalBestTime.setText(dayTimeFormat.format(flight.getBestTime()));

            // diff is the expected/actual time minus the schedule, in milliseconds. Arrivals are
            // colored only beyond 10 minutes (600000 ms). For example, 12 minutes late gives
            // 720000 and purple, 15 minutes early gives -900000 and dark orange, and exactly 10
            // minutes keeps the default color. With no expected/actual time, the color is left
            // untouched.
            if (flight.getExpectedActualTs() != null) {
                Long diff = flight.getExpectedActualTs().getTime() - flight.getScheduleTs().getTime();
                if (Math.abs(diff) > (10 * 60 * 1000)) {
                    if (diff > 0) {
                        // Late
                        this.arrivalBestTime.setTextColor(ContextCompat.getColor(getContext(), android.R.color.holo_purple));
                    } else {
                        // Early
                        this.arrivalBestTime.setTextColor(ContextCompat.getColor(getContext(), android.R.color.holo_orange_dark));
                    }
                }
            }


        } else {
            // Mirrors the arrival branch for the departure views, but with its own delay threshold
            // and colors below.
            this.departureImage.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            if (flight.getHandlingAgentDTO() != null && flight.getHandlingAgentDTO().getOid() != null) {
                this.departureImage.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.holo_orange_light));
            }
            this.departureServiceType.setText(flight.getFlightTypeDTO().getScrServiceType());
            this.departureServiceIcon.setVisibility(View.INVISIBLE);
            if (flight.isServicePresent()) {
                this.departureServiceIcon.setVisibility(View.VISIBLE);
            }
            this.departureLoadIcon.setVisibility((View.INVISIBLE));
            if (flight.isLoadPresent()) {
                this.departureLoadIcon.setVisibility(View.VISIBLE);
            }
            this.departureMsgIcon.setVisibility(View.INVISIBLE);
            if (flight.isMessagePresent()) {
                this.departureMsgIcon.setVisibility(View.VISIBLE);
            }
            this.departureDelayIcon.setVisibility(View.INVISIBLE);
            if (flight.isDelayPresent()) {
                this.departureDelayIcon.setVisibility(View.VISIBLE);
            }
            this.departureBciIcon.setVisibility(View.INVISIBLE);
            if (flight.isBciPresent()) {
                this.departureBciIcon.setVisibility(View.VISIBLE);
            }
            this.departureCommentIcon.setVisibility(View.INVISIBLE);
            if (flight.isCommentPresent()) {
                this.departureCommentIcon.setVisibility(View.VISIBLE);
            }

            this.departureFlightCode.setText(flight.getFlightCode());
            this.departureAirport.setText(flight.getAirportFromToFullCode());
            this.departureOperativeDate.setText(dateMonthDayFormat.format(flight.getOperativeDate()));
            // Same rule as for the arrival best time: the day is shown only when the best time
            // falls on a different day from the operative date.
            if (DateUtils.truncateToDay(flight.getOperativeDate())
                    .equals(DateUtils.truncateToDay(flight.getBestTime())))
                this.departureBestTime.setText(timeFormat.format(flight.getBestTime()));
            else
                this.departureBestTime.setText(dayTimeFormat.format(flight.getBestTime()));

            if (flight.getExpectedActualTs() != null) {
                Long diff = flight.getExpectedActualTs().getTime() - flight.getScheduleTs().getTime();
                // Departures use a tighter 5-minute window (300000 ms). For example, 6 minutes
                // late gives diff 360000 and dark red, and 6 minutes early gives dark green.
                if (Math.abs(diff) > (5 * 60 * 1000)) {
                    if (diff > 0) {
                        // Late
                        this.departureBestTime.setTextColor(ContextCompat.getColor(getContext(), android.R.color.holo_red_dark));
                    } else {
                        // Early
                        this.departureBestTime.setTextColor(ContextCompat.getColor(getContext(), android.R.color.holo_green_dark));
                    }
                }
            }
        }


    }

    /**
     * Forwards a tap on the arrival half with the row position and R.id.arrival_layout as the id.
     * parent is cast to AdapterView to fit the listener's signature.
     */
    private void onArrivalClick(ViewGroup parent, int position, View v) {
        this.clickListener.onItemClick((AdapterView) parent, v, position, R.id.arrival_layout);
    }

    /**
     * Returns the listener's result to the view system, so a true result consumes the long press.
     */
    private boolean onArrivalLongClick(ViewGroup parent, int position, View v) {
        return this.longClickListener.onItemLongClick((AdapterView) parent, v, position, R.id.arrival_layout);
    }

    /**
     * Departure counterpart of onArrivalClick, tagged with R.id.departure_layout.
     */
    private void onDepartureClick(ViewGroup parent, int position, View v) {
        this.clickListener.onItemClick((AdapterView) parent, v, position, R.id.departure_layout);
    }

    private boolean onDepartureLongClick(ViewGroup parent, int position, View v) {
        return this.longClickListener.onItemLongClick((AdapterView) parent, v, position, R.id.departure_layout);
    }

    /**
     * Keeps the base selection result. For certified turnarounds only, it replaces the row
     * background: dark blue when selected, dark gray when not. Uncertified rows keep whatever the
     * base class set. A failure reading the item is logged, and the base result is still returned.
     */
    @Override
    protected boolean highlightItem(View view, int position) {
        boolean selected = super.highlightItem(view, position);

        try {
            if (getItem(position).getCertified()) {
                if (selected) {
                    view.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.holo_blue_dark));
                } else {
                    view.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.darker_gray));
                }
            }
        } catch (Exception pe) {
            Log.e(TAG, pe.getMessage(), pe);
        }

        return selected;

    }

    /**
     * Each call inflates a new row and ignores convertView, so the view fields always point into
     * this row.
     */
    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        // Get the layout inflater
        LayoutInflater inflater =
                (LayoutInflater) getContext().
                        getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(R.layout.flight_watch_list_item, parent, false);
        try {

            // Highlighting happens before binding. bindFlight only touches child views, so the row
            // background set here remains.
            highlightItem(rowView, position);

            this.arrivalLayout = (LinearLayout)rowView.findViewById(R.id.arrival_layout);
            // The lambdas capture this row's position and parent, so each half reports the row it
            // belongs to.
            this.arrivalLayout.setOnClickListener((View v) -> onArrivalClick(parent, position, v));
            this.arrivalLayout.setOnLongClickListener((View v) -> onArrivalLongClick(parent, position, v));

            this.arrivalImage = (ImageView) rowView.findViewById(R.id.arrival_image);
            this.arrivalServiceType = (TextView) rowView.findViewById(R.id.arrival_scr_service_type);

            this.arrivalServiceIcon = (ImageView) rowView.findViewById(R.id.imv_arrival_service);
            this.arrivalLoadIcon = (ImageView) rowView.findViewById(R.id.imv_arrival_load);
            this.arrivalMsgIcon = (ImageView) rowView.findViewById(R.id.imv_arrival_msg);
            this.arrivalDelayIcon = (ImageView) rowView.findViewById(R.id.imv_arrival_delay);
            this.arrivalBciIcon = (ImageView) rowView.findViewById(R.id.imv_arrival_bci);
            this.arrivalCommentIcon = (ImageView) rowView.findViewById(R.id.imv_arrival_comment);

            this.arrivalFlightCode = (TextView) rowView.findViewById(R.id.arrival_flight_code);
            this.arrivalAirport = (TextView) rowView.findViewById(R.id.arrival_airport);
            this.arrivalBestStand = (TextView) rowView.findViewById(R.id.arrival_best_stand);
            this.arrivalBelt = (TextView) rowView.findViewById(R.id.arrival_belt);
            this.arrivalOperativeDate = (TextView) rowView.findViewById(R.id.arrival_operative_date);
            this.arrivalBestTime = (TextView) rowView.findViewById(R.id.arrival_best_time);

            this.aircraftModel = (TextView) rowView.findViewById(R.id.aircraft_model);
            this.aircraft = (TextView) rowView.findViewById(R.id.aircraft);

            this.departureLayout = (LinearLayout)rowView.findViewById(R.id.departure_layout);
            this.departureLayout.setOnClickListener((View v) -> onDepartureClick(parent, position, v));
            this.departureLayout.setOnLongClickListener((View v) -> onDepartureLongClick(parent, position, v));

            this.departureImage = (ImageView) rowView.findViewById(R.id.departure_image);
            this.departureServiceType = (TextView) rowView.findViewById(R.id.departure_scr_service_type);

            this.departureServiceIcon = (ImageView) rowView.findViewById(R.id.imv_departure_service);
            this.departureLoadIcon = (ImageView) rowView.findViewById(R.id.imv_departure_load);
            this.departureMsgIcon = (ImageView) rowView.findViewById(R.id.imv_departure_msg);
            this.departureDelayIcon = (ImageView) rowView.findViewById(R.id.imv_departure_delay);
            this.departureBciIcon = (ImageView) rowView.findViewById(R.id.imv_departure_bci);
            this.departureCommentIcon = (ImageView) rowView.findViewById(R.id.imv_departure_comment);

            this.departureFlightCode = (TextView) rowView.findViewById(R.id.departure_flight_code);
            this.departureAirport = (TextView) rowView.findViewById(R.id.departure_airport);
            this.departureBestStand = (TextView) rowView.findViewById(R.id.departure_best_stand);
            this.departureGate = (TextView) rowView.findViewById(R.id.departure_gate);
            this.departureOperativeDate = (TextView) rowView.findViewById(R.id.departure_operative_date);
            this.departureBestTime = (TextView) rowView.findViewById(R.id.departure_best_time);

            // An empty arrival half hides its views with INVISIBLE so the departure half keeps its
            // place. The indicator icons are not touched in that case.
            if (!getItem(position).isEmptyArrivalFlight()) {
                this.bindFlight(getItem(position).getArrivalFlightDTO());

                this.arrivalImage.setVisibility(View.VISIBLE);
                this.arrivalFlightCode.setVisibility(View.VISIBLE);
                this.arrivalServiceType.setVisibility(View.VISIBLE);
                this.arrivalAirport.setVisibility(View.VISIBLE);
                this.arrivalBestStand.setVisibility(View.VISIBLE);
                this.arrivalBelt.setVisibility(View.VISIBLE);
                this.arrivalOperativeDate.setVisibility(View.VISIBLE);
                this.arrivalBestTime.setVisibility(View.VISIBLE);
            } else {
                this.arrivalImage.setVisibility(View.INVISIBLE);
                this.arrivalFlightCode.setVisibility(View.INVISIBLE);
                this.arrivalServiceType.setVisibility(View.INVISIBLE);
                this.arrivalAirport.setVisibility(View.INVISIBLE);
                this.arrivalBestStand.setVisibility(View.INVISIBLE);
                this.arrivalBelt.setVisibility(View.INVISIBLE);
                this.arrivalOperativeDate.setVisibility(View.INVISIBLE);
                this.arrivalBestTime.setVisibility(View.INVISIBLE);
            }

            // Same handling for the departure half, with the gate in place of the belt.
            if (!getItem(position).isEmptyDepartureFlight()) {
                this.bindFlight(getItem(position).getDepartureFlightDTO());

                this.departureImage.setVisibility(View.VISIBLE);
                this.departureFlightCode.setVisibility(View.VISIBLE);
                this.departureServiceType.setVisibility(View.VISIBLE);
                this.departureAirport.setVisibility(View.VISIBLE);
                this.departureBestStand.setVisibility(View.VISIBLE);
                this.departureGate.setVisibility(View.VISIBLE);
                this.departureOperativeDate.setVisibility(View.VISIBLE);
                this.departureBestTime.setVisibility(View.VISIBLE);
            } else {
                this.departureImage.setVisibility(View.INVISIBLE);
                this.departureFlightCode.setVisibility(View.INVISIBLE);
                this.departureServiceType.setVisibility(View.INVISIBLE);
                this.departureAirport.setVisibility(View.INVISIBLE);
                this.departureBestStand.setVisibility(View.INVISIBLE);
                this.departureGate.setVisibility(View.INVISIBLE);
                this.departureOperativeDate.setVisibility(View.INVISIBLE);
                this.departureBestTime.setVisibility(View.INVISIBLE);

            }


            // Stand, belt and gate show an acronym only when the reference and its oid are both
            // present, and an empty string otherwise. These are set even for an empty half, whose
            // views are already hidden.
            this.arrivalBestStand.setText((getItem(position).getArrivalBestStandBciDTO() != null && getItem(position).getArrivalBestStandBciDTO().getOid() != null)
                    ? getItem(position).getArrivalBestStandBciDTO().getAcronym() : "");
            this.arrivalBelt.setText((getItem(position).getArrivalBeltBciDTO() != null && getItem(position).getArrivalBeltBciDTO().getOid() != null)
                    ? getItem(position).getArrivalBeltBciDTO().getAcronym() : "");
            this.departureBestStand.setText((getItem(position).getDepartureBestStandBciDTO() != null) && (getItem(position).getDepartureBestStandBciDTO().getOid() != null)
                    ? getItem(position).getDepartureBestStandBciDTO().getAcronym() : "");
            this.departureGate.setText((getItem(position).getDepartureGateBciDTO() != null) && (getItem(position).getDepartureGateBciDTO().getOid() != null)
                    ? getItem(position).getDepartureGateBciDTO().getAcronym() : "");

            // Registration and model belong to the turnaround as a whole and are blank when
            // absent.
            this.aircraft.setText((getItem(position).getAircraftDTO() != null) && (getItem(position).getAircraftDTO().getRegistration() != null)
                    ? getItem(position).getAircraftDTO().getRegistration() : "");
            this.aircraftModel.setText((getItem(position).getAircraftModelDTO() != null && getItem(position).getAircraftModelDTO().getAcronym() != null)
                    ? getItem(position).getAircraftModelDTO().getAcronym() : "");


        } catch (Exception e) {
            // Any failure is logged with the position, and the partly bound row is still returned,
            // so one bad item does not stop the list from drawing.
            Log.e(TAG, "Error decoding FlightTurnaroundDTO list item: " + position, e);
        }

        return rowView;
    }
}
