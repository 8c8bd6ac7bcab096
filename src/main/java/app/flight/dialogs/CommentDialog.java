/*
 * Lets the user pick a comment type for a flight and write free text, then returns a
 * FlightCommentDTO to the outer SelectionListener. The DtoListDialog base class lists types from
 * CommentTypeDao. onViewCreated also registers this dialog on the base adapter, so each pick
 * clears the text and enables or disables the comment field. Submitting with a type but empty text
 * shows an alert and sends nothing, and submitting with no type reports a cleared selection.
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
import com.garsavan.db.dto.apt.CommentTypeDTO;
import com.garsavan.db.dto.flt.FlightCommentDTO;
import com.garsavan.db.dto.flt.FlightDTO;
import com.torratia.j_imsmobile.R;
import com.torratia.j_imsmobile.application.AppHolder;

import app.dao.apt.CommentTypeDao;
import app.taldavo.SelectionListener;
import app.gartania.DtoListDialog;

import java.util.Date;
import java.util.List;

public class CommentDialog extends DtoListDialog<CommentTypeDTO,
                                                CommentTypeDao>
                                implements SelectionListener {

    private static final String logTag = CommentDialog.class.getSimpleName();

    private FlightDTO flight;
    private EditText commentEdit;
    private Button selectButton2;
    private Button cancelButton2;

    public CommentDialog(Context context, View anchoringView,
                             SelectionListener selectionHandler,
                             FlightDTO flight) throws Exception {
        super(context, CommentTypeDTO.class, anchoringView,
                CommentTypeDao.getInstance(),
                "acronym", selectionHandler, false);
        this.flight = flight;
    }

    private static void dismissDialog(DialogInterface di, int i) {
        di.dismiss();
    }

    /**
     * Sends the comment only when a type is selected and the text is not empty.
     */
    private void submitComment(View view) {
        FlightCommentDTO flightComment;
        AlertDialog dialog;

        if (adapter.getSelectedItem() != null) {
            //Check if comment is empty
            if ((commentEdit != null) && (commentEdit.getText() != null)
                    && !commentEdit.getText().toString().isEmpty()) {
                // The comment carries the selected type, the current time, the current user from
                // AppHolder and the typed text. It is passed on with position 0 and
                // getContainerId.
                flightComment = new FlightCommentDTO();
                flightComment.setFlightDTO(flight);
                flightComment.setCommentTypeDTO(adapter.getSelectedItem());
                flightComment.setCreateTs(new Date());
                flightComment.setUserDTO(AppHolder.getInstance().getCurrentUser());
                flightComment.setComment(commentEdit.getText().toString());
                selectionHandler.onItemSelected2(dtoListView, anchorView,
                        flightComment, 0, getContainerId());
            } else {
                dialog = new AlertDialog.Builder(getActivity()).create();
                dialog.setTitle(getString(R.string.invalid_comment_title));
                dialog.setMessage(getString(R.string.invalid_comment_msg));
                dialog.setButton(DialogInterface.BUTTON_NEGATIVE,
                        getString(R.string.cancel),
                        (di, i) -> dismissDialog(di, i));
                dialog.show();
            }
        }
        else {
            // This cleared case passes the anchor view's id instead of getContainerId.
            selectionHandler.onSelectionCleared(dtoListView, anchorView, anchorView.getId());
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

        view = inflater.inflate(R.layout.dialog_flight_comment_dto_list_item_selector,
                container, false);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);
            // Registering on the base adapter routes type picks to onItemSelected2 below.
            adapter.addListener(this);
            commentEdit = view.findViewById(R.id.edt_comment);
            commentEdit.setText("");

            selectButton2 = view.findViewById(R.id.btn_select);
            selectButton2.setOnClickListener(view1 ->
                    submitComment(view1));

            cancelButton2 = view.findViewById(R.id.btn_cancel);
            cancelButton2.setOnClickListener(view1 ->
                    cancel(view1));

        }
        catch (Exception e) {
            Log.e(logTag, e.getMessage(), e);
        }
    }

    /**
     * Left empty, so a cleared type changes neither the text nor the field's enabled state.
     */
    @Override
    public void onSelectionCleared(AdapterView view, View view1, int id) {
    }

    @Override
    public void onItemSelected2(AdapterView view, View view1,
                               PersistentDTO dto, int position, int id) {
        try {
            // Any pick discards text written for the previous type. A null dto leaves the field
            // disabled.
            commentEdit.setText("");
            if (dto != null) {
                commentEdit.setEnabled(true);
            }
            else {
                commentEdit.setEnabled(false);
            }
        }
        catch (Exception e) {
            Log.e(logTag, e.getMessage(), e);
        }
    }

    @Override
    public void onSelectionChanged(AdapterView view, View view1, List items, int id) {
    }

}
