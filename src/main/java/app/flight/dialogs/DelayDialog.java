/*
 * Lets the user pick a delay code for a flight and enter hours and minutes, then returns a
 * FlightDelayDTO to the outer SelectionListener. The DtoListDialog base class lists codes from
 * DelayCodeDao. This dialog listens to the base adapter, so picking a code clears and enables the
 * two time fields, which start disabled. confirm turns the fields into minutes through
 * getDelayMinutes and builds the delay only when the total is positive.
 */
package app.flight.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;

import com.garsavan.db.dto.PersistentDTO;
import com.garsavan.db.dto.apt.DelayCodeDTO;
import com.garsavan.db.dto.flt.FlightDTO;
import com.garsavan.db.dto.flt.FlightDelayDTO;
import com.torratia.j_imsmobile.R;

import app.dao.apt.DelayCodeDao;
import app.taldavo.SelectionListener;
import app.gartania.DtoListDialog;

import java.util.List;

public class DelayDialog extends DtoListDialog<DelayCodeDTO,
                                                DelayCodeDao>
                                implements SelectionListener {

    private static final String logTag = DelayDialog.class.getSimpleName();

    private FlightDTO flight;
    private EditText hoursEdit, minutesEdit;
    private Button confirmButton, cancelButton3;

    public DelayDialog(Context context, View anchoringView,
                       SelectionListener selectionHandler,
                       FlightDTO flight) throws Exception {
        super(context, DelayCodeDTO.class, anchoringView,
                DelayCodeDao.getInstance(),
                "acronym", selectionHandler, false);

        this.flight = flight;
    }

    /**
     * Hours count as 60 minutes each and minutes are added on, with no upper bound on either. For
     * example, 1 and 30 give 90, empty and 45 give 45, 0 and 90 give 90, and both empty give 0.
     */
    private int getDelayMinutes() {
        int delay = 0;

        try {
            if ((hoursEdit.getText().toString() != null) &&
                    !hoursEdit.getText().toString().isEmpty()) {
                delay = Integer.parseInt(hoursEdit.getText().toString()) * 60;
            }

            if ((minutesEdit.getText().toString() != null) &&
                    !minutesEdit.getText().toString().isEmpty()) {
                // If either field fails to parse, the catch below sets the whole result to 0, even
                // when the other field was valid.
                delay += Integer.parseInt(minutesEdit.getText().toString());
            }
        }
        catch (Exception e) {
            //An unparsable input counts as no delay
            delay = 0;
            Log.e(logTag, e.getMessage(), e);
        }
        return delay;
    }

    private static void dismissDialog(DialogInterface di, int i) {
        di.dismiss();
    }

    /**
     * A zero total shows an alert and sends nothing. A positive total sends the delay. A negative
     * total, such as from a minus sign in a field, reports a cleared selection, as does having no
     * code selected.
     */
    private void confirm(View view) {
        AlertDialog dialog;
        FlightDelayDTO delay;

        if (adapter.getSelectedItem() != null) {
            if (getDelayMinutes() == 0) {
                dialog = new AlertDialog.Builder(getActivity()).create();
                dialog.setTitle(getString(R.string.invalid_delay_duration_title));
                dialog.setMessage(getString(R.string.invalid_delay_duration_msg));
                dialog.setButton(DialogInterface.BUTTON_NEGATIVE,
                        getString(R.string.cancel),
                        (di, i) -> dismissDialog(di, i));
                dialog.show();
            }
            else {
                if (getDelayMinutes() > 0) {
                    //Create the delay and send it back
                    delay = new FlightDelayDTO();
                    delay.setFlightDTO(flight);
                    delay.setDelayCodeDTO(adapter.getSelectedItem());
                    // getDelayMinutes reads the fields again here, so the stored minutes come from
                    // the same text that passed the checks above.
                    delay.setDelayMinute(getDelayMinutes());
                    selectionHandler.onItemSelected2(dtoListView, anchorView,
                            delay, 0, getContainerId());
                }
                else {
                    selectionHandler.onSelectionCleared(dtoListView, anchorView,
                            anchorView.getId());
                }
            }
        }
        else {
            selectionHandler.onSelectionCleared(dtoListView, anchorView,
                    anchorView.getId());
        }
    }

    /**
     * Closes without notifying the handler.
     */
    private void cancel(View view) {
        dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view;

        view = inflater.inflate(R.layout.dialog_flight_delay_dto_list_item_selector,
                container, false);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);
            // Registering on the base adapter routes code picks to onItemSelected2 below.
            adapter.addListener(this);

            confirmButton = view.findViewById(R.id.button_confirm_service);
            confirmButton.setOnClickListener(view1 ->
                    confirm(view1));

            hoursEdit = view.findViewById(R.id.hours);
            minutesEdit = view.findViewById(R.id.minutes);
            // Time fields stay disabled until a code is picked, so they cannot be filled while no
            // code is selected.
            hoursEdit.setEnabled(false);
            minutesEdit.setEnabled(false);

            cancelButton3 = view.findViewById(R.id.button_cancel_service);
            cancelButton3.setOnClickListener(view1 ->
                    cancel(view1));

        }
        catch (Exception e) {
            Log.e(logTag, e.getMessage(), e);
        }
    }

    @Override
    public void onSelectionCleared(AdapterView adapterView, View view, int id) {
    }

    @Override
    public void onItemSelected2(AdapterView adapterView, View view,
                               PersistentDTO dto, int position, int id) {
        try {
            // Each pick discards times entered for the previous code. A null dto disables both
            // fields again.
            hoursEdit.setText("");
            minutesEdit.setText("");
            if (dto != null) {
                hoursEdit.setEnabled(true);
                minutesEdit.setEnabled(true);
            }
            else {
                hoursEdit.setEnabled(false);
                minutesEdit.setEnabled(false);
            }
        }
        catch (Exception e) {
            Log.e(logTag, e.getMessage(), e);
        }
    }

    @Override
    public void onSelectionChanged(AdapterView adapterView, View view, List items, int id) {
    }


}
