/*
 * Fills a flight detail screen with two parts: a pager whose adapter gets this fragment's
 * arguments, and a header read from the flight, aircraft model and aircraft that AppHolder stores
 * under CysaNorFragment's key. Only the flight is required; a missing model or aircraft shows as
 * an empty field. Any failure in onViewCreated is only logged, and whatever was set before it
 * stays on screen.
 */
package app.cysanor;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import app.adapter.CysaNorPagerAdapter;

import com.garsavan.db.dto.apt.AircraftDTO;
import com.garsavan.db.dto.apt.AircraftModelDTO;
import com.garsavan.db.dto.flt.FlightDTO;
import com.torratia.j_imsmobile.R;
import com.torratia.j_imsmobile.application.AppHolder;

import java.text.SimpleDateFormat;

/**
 * Shows the header of the flight stored in AppHolder under CysaNorFragment's key and its tabs
 * (services, loads, messages and delays, BCI, comments) in a pager. The arguments, with the day,
 * go on to every tab.
 */
public class CysaNorFragmentDetail extends Fragment {
    private static final String TAG = CysaNorFragmentDetail.class.getSimpleName();

    private FlightDTO flight;
    private CysaNorPagerAdapter pagerAdapter;
    private ViewPager2 pager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        return inflater.inflate(R.layout.fragment_flight_watch_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            pager = (ViewPager2) view.findViewById(R.id.vpg_flight_detail);
            // The pager is set up before the stored values are read, so the tabs exist even when
            // the header cannot be filled.
            pagerAdapter = new CysaNorPagerAdapter(this, pager, getArguments());
            pager.setAdapter(pagerAdapter);

            String key = CysaNorFragment.getCysaNorKey();
            // A value stored under another type fails its cast, and a missing flight throws when
            // its fields are read. Both cases end in the catch below.
            flight = (FlightDTO) AppHolder.getInstance().getStoredValue(key, "flightDTO");
            AircraftModelDTO aircraftModel = (AircraftModelDTO) AppHolder.getInstance().getStoredValue(key, "aircraftModelDTO");
            AircraftDTO aircraft = (AircraftDTO) AppHolder.getInstance().getStoredValue(key, "aircraftDTO");

            // The pattern comes from the def_format_dateshortyear string resource and is applied
            // in the default locale.
            SimpleDateFormat dateFormat = new SimpleDateFormat(getString(R.string.def_format_dateshortyear));
            ((TextView) view.findViewById(R.id.txv_flight_code)).setText(flight.getFlightCode());
            ((TextView) view.findViewById(R.id.txv_flight_date)).setText(dateFormat.format(flight.getOperativeDate()));
            ((TextView) view.findViewById(R.id.txv_flight_airport)).setText(flight.getAirportFromToFullCode());
            ((TextView) view.findViewById(R.id.txv_aircraft_model)).setText(aircraftModel != null ? aircraftModel.getAcronym() : "");
            ((TextView) view.findViewById(R.id.txv_aircraft)).setText(aircraft != null ? aircraft.getRegistration() : "");
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage(), ex);
        }
    }
}
