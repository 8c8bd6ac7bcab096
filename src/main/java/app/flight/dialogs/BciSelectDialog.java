/*
 * Lists BCI company entries for one flight and returns the choice as a new FlightBciDTO to the
 * outer SelectionListener. The list itself is the DtoListDialog base class over BciCompanyViewDao.
 * This class only manages its filters. loadFilters keeps a filter on the flight's company and,
 * when one is picked, a filter on a BCI type. The type comes from a nested DtoListDialog for which
 * this dialog is the SelectionListener. Each pick or clear there updates selectedBciType, reruns
 * loadFilters and calls loadData.
 */
package app.flight.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.garsavan.db.dao.DTOFilter;
import com.garsavan.db.dto.PersistentDTO;
import com.garsavan.db.dto.apt.BciCompanyViewDTO;
import com.garsavan.db.dto.apt.BciTypeDTO;
import com.garsavan.db.dto.flt.FlightBciDTO;
import com.garsavan.db.dto.flt.FlightDTO;
import com.torratia.j_imsmobile.R;

import app.dao.apt.BciCompanyViewDao;
import app.dao.apt.BciTypeDao;
import app.labels.BciLabels;
import app.taldavo.SelectionListener;
import app.gartania.DtoListDialog;

import java.util.Date;
import java.util.List;

/**
 * Acts both as the company list and as the listener for its own type picker.
 */
public class BciSelectDialog extends DtoListDialog<BciCompanyViewDTO, BciCompanyViewDao>
                                implements SelectionListener {
    private static final String logTag = DelayDialog.class.getSimpleName();

    private FlightDTO flight;
    private DtoListDialog<BciTypeDTO, BciTypeDao> bciTypeAdapter;
    private BciTypeDTO selectedBciType;
    private TextView bciTypeText;
    private ImageButton bciTypeButton;

    /**
     * loadFilters reads flight.getCompanyDTO().getOid(), so the flight needs a company for the
     * company filter to be set.
     */
    public BciSelectDialog(Context context, View anchoringView, SelectionListener selectionHandler,
                                    FlightDTO flight) throws Exception {
        super(context, BciCompanyViewDTO.class,
                anchoringView, BciCompanyViewDao.getInstance(),
                "acronym", selectionHandler, new BciLabels());
        this.flight = flight;
    }

    /**
     * For a selected entry it builds a FlightBciDTO stamped with the current time and passes it on
     * with position 0. With no selection it reports a cleared selection instead.
     */
    private void assignBci() {
        FlightBciDTO flightBci;

        if (adapter.getSelectedItem() != null) {
            flightBci = new FlightBciDTO();
            flightBci.setFlightDTO(flight);
            flightBci.setAssignTs(new Date());
            flightBci.setBciDTO(adapter.getSelectedItem());
            selectionHandler.onItemSelected2(dtoListView,
                        anchorView, flightBci, 0,
                        getContainerId());
        }
        else {
            selectionHandler.onSelectionCleared(dtoListView, anchorView, getContainerId());
        }
    }

    private void loadFilters() {
        DTOFilter filter;

        try {
            filter = new DTOFilter(DTOFilter.EQ_FILTER, "companyOid", BciCompanyViewDTO.class);
            filter.setParamOne(flight.getCompanyDTO().getOid());
            // Each call drops the old company filter before adding the current one.
            removeFilter(filter);
            addFilter(filter);

            filter = new DTOFilter(DTOFilter.EQ_FILTER, "bciTypeOid", BciCompanyViewDTO.class);
            // The type filter is always dropped and only re-added for a type with an oid, so
            // clearing the type widens the list to every type for the company.
            removeFilter(filter);
            if ((selectedBciType != null) && (selectedBciType.getOid() != null)) {
                filter.setParamOne(selectedBciType.getOid());
                addFilter(filter);
            }
        }
        catch (Exception e) {
            Log.e(logTag, e.getMessage(), e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view;

        view = inflater.inflate(R.layout.dialog_flight_bci_dto_list_item_selector,
                                                        container, false);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        try {
            // Filters are in place before the base class's onViewCreated runs.
            loadFilters();
            super.onViewCreated(view, savedInstanceState);

            bciTypeText = view.findViewById(R.id.txv_bci_type);
            bciTypeText.setText("");
            if (selectedBciType != null) {
                bciTypeText.setText(selectedBciType.getAcronym());
            }

            bciTypeButton = view.findViewById(R.id.ibt_bci_type);
            bciTypeButton.setOnClickListener(this);
            // Type picker anchored on the type button. Its picks and clears reach onItemSelected2
            // and onSelectionCleared below.
            bciTypeAdapter = new DtoListDialog<>(getActivity(), BciTypeDTO.class,
                                        bciTypeButton, BciTypeDao.getInstance(), "acronym",
                                        this);
        }
        catch (Exception e) {
            Log.e(logTag, e.getMessage(), e);
        }
    }

    @Override
    public void onSelectionCleared(AdapterView<?> parent, View view, int id) {
        // Clearing the type removes the type filter on the next loadFilters, then reloads.
        selectedBciType = null;
        bciTypeText.setText("");
        loadFilters();
        loadData();
    }

    @Override
    public void onItemSelected2(AdapterView<?> parent, View view,
                               PersistentDTO item, int position, int id) {
        // The cast holds because only the BciTypeDTO picker reports here.
        selectedBciType = (BciTypeDTO)item;
        bciTypeText.setText(selectedBciType.getAcronym());
        loadFilters();
        loadData();
    }

    @Override
    public void onSelectionChanged(AdapterView<?> parent, View view, List<PersistentDTO> items,
                                      int id) {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_select:
                assignBci();
                break;
            case R.id.button_cancel:
                dismiss();
                break;
            case R.id.ibt_bci_type:
                loadFilters();
                bciTypeAdapter.showNow(getChildFragmentManager(), logTag);
                break;
            default:
                break;
        }
    }

}
