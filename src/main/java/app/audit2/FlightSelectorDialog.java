/*
 * A DtoListDialog that lists FlightDTO rows from FlightRepository and narrows them to one company,
 * one operative day and arrivals or departures. The day lives in a Calendar started from the
 * audit's reference date, or today, passed through DateUtils.truncateToDay. When the view is
 * created, applyFilters runs before the base class sets up its views, then the date label and
 * picker button are wired and loadData runs. Picking a date updates the calendar, label, filters
 * and list in that order. The select button reports the chosen flight, or a cleared selection, to
 * the SelectionListener.
 */
package app.audit2;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.TextView;

import com.garsavan.db.dao.DTOFilter;
import com.garsavan.db.dto.flt.FlightDTO;
import com.garsavan.db.dto.qst.AuditDTO;
import com.garsavan.db.serialization.UTCDate;
import com.torratia.j_imsmobile.R;

import app.labels.FlightLabels;
import app.taldavo.SelectionListener;
import app.gartania.DtoListDialog;
import db.flight.FlightRepository;
import util.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class FlightSelectorDialog extends DtoListDialog<FlightDTO, FlightRepository> {
    private static final String logTag = FlightSelectorDialog.class.getSimpleName();

    private TextView operativeDateText;
    private ImageButton operativeDateButton;
    /**
     * Built in a field initializer, so it exists before the constructor body runs; the pattern is
     * the same resource the audit detail header uses.
     */
    private SimpleDateFormat dateFormat =
            new SimpleDateFormat(getString(R.string.def_format_dateshortyear));

    /**
     * Defaults to false, meaning departures. setArrival must be called before the view is created
     * for the first load to use it. Each later date pick re-reads the current value.
     */
    private boolean arrival;
    private AuditDTO auditDTO;
    private Calendar calendar;

    public FlightSelectorDialog(Context context,
                                View stepIndicatorView,
                                SelectionListener selectionHandler,
                                AuditDTO auditDTO)
            throws Exception {
        super(context,
                FlightDTO.class,
                stepIndicatorView,
                FlightRepository.getInstance(),
                "",
                selectionHandler,
                new FlightLabels(),
                false);
        this.auditDTO = auditDTO;
        this.calendar = Calendar.getInstance();
        if (auditDTO != null && auditDTO.getRefDate() != null) {
            calendar.setTime(DateUtils.truncateToDay(auditDTO.getRefDate()));
        } else {
            calendar.setTime(DateUtils.truncateToDay(new Date()));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_flight_dto_list_item_selector, container, false);
    }

    public boolean isArrival() {
        return arrival;
    }

    public void setArrival(boolean arrival) {
        this.arrival = arrival;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        try {

            // Filters are registered before super.onViewCreated, and data is loaded only at the
            // end of this method.
            applyFilters();

            super.onViewCreated(view, savedInstanceState);

            // connect operative date items
            operativeDateText =
                    (TextView) view.findViewById(R.id.txv_operative_date);
            if (calendar != null) {
                operativeDateText.setText(dateFormat.format(calendar.getTime()));
            }

            operativeDateButton =
                    (ImageButton) view.findViewById(R.id.ibt_operative_date);
            operativeDateButton.setOnClickListener(this);

            loadData();

        } catch (Exception ex) {
            Log.e(logTag, ex.getMessage(), ex);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_select:
                if (adapter.getSelectedItem() != null) {
                    // The selected flight is passed with a fixed position of 0. When nothing is
                    // selected, the listener is told the selection was cleared instead.
                    selectionHandler.onItemSelected2(dtoListView, anchorView, adapter.getSelectedItem(), 0,
                            getContainerId());
                } else {
                    selectionHandler.onSelectionCleared(dtoListView, anchorView,
                            getContainerId());
                }

                break;

            case R.id.button_cancel:
                dismiss();
                break;

            case R.id.ibt_operative_date:
                // The picker opens on the calendar's current day. Calendar.MONTH and the picker
                // both count months from zero, so March is passed as 2 and returned as 2.
                new DatePickerDialog(getActivity(),
                        (datePicker, year, monthOfYear, dayOfMonth) -> {
                            onOperativeDateSet(datePicker, year, monthOfYear, dayOfMonth);
                        },
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH))
                        .show();
                break;
        }
    }

    private void onOperativeDateSet(DatePicker datePicker,
                                    int year, int monthOfYear, int dayOfMonth) {
        // Only year, month and day are replaced; the calendar's other fields keep the values set
        // in the constructor.
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, monthOfYear);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        operativeDateText.setText(dateFormat.format(calendar.getTime()));

        // Filters are rebuilt before reloading so the new day, along with the unchanged company
        // and direction, drives the query.
        applyFilters();
        loadData();
    }

    private void applyFilters() {
        // A failure partway, such as a null auditDTO or company at the first filter, is caught
        // below. Filters added before that point stay in place and later ones are skipped.
        DTOFilter filter = null;
        try {
            // Each field's filter is passed to removeFilter and then addFilter, and this pair runs
            // on every call, including after each date pick.
            filter = new DTOFilter(DTOFilter.EQ_FILTER, "companyOid", FlightDTO.class);
            filter.setParamOne(auditDTO.getCompanyDTO().getOid());
            removeFilter(filter);
            addFilter(filter);

            filter =
                    new DTOFilter(DTOFilter.BETWEEN_FILTER, "operativeDate", FlightDTO.class);
            // Both bounds of the BETWEEN filter are built from the same calendar, so the range
            // starts and ends at one instant, the selected operative day.
            filter.setParamOne(new UTCDate(calendar));
            filter.setParamTwo(new UTCDate(calendar));
            removeFilter(filter);
            addFilter(filter);

            filter = new DTOFilter(DTOFilter.EQ_FILTER, "arrival", FlightDTO.class);
            // The arrival filter's parameter is a Boolean matching isArrival() at the time of the
            // call.
            if (isArrival()) {
                filter.setParamOne(new Boolean(true));
            } else {
                filter.setParamOne(new Boolean(false));
            }
            removeFilter(filter);
            addFilter(filter);

        } catch (Exception ex) {
            Log.e(logTag, ex.getMessage(), ex);
        }
    }
}
