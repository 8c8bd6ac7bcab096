/*
 * Binds each ListView row to an item that must be a PublishSessionDocumentDTO or a
 * PublishSessionDocumentHoldingDTO. getView reads the document and its publish source from either
 * type, and the button colours come from the user document's download, view and sign dates. All
 * three buttons go through onButtonClick, so the adapter's selection and the listener call always
 * happen together.
 */
package app.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import app.taldavo.SelectableListAdapter;
import androidx.core.content.ContextCompat;

import com.garsavan.db.dto.PersistentDTO;
import com.garsavan.db.dto.doc.DocumentDTO;
import com.garsavan.db.dto.hrvo.PublishSessionDocumentDTO;
import com.garsavan.db.dto.hrvo.PublishSessionDocumentHoldingDTO;
import com.garsavan.db.dto.hrvo.PublishSessionSourceDTO;
import com.torratia.j_imsmobile.R;

/**
 * Publish document rows (user documents or holding documents): session, type and period of the
 * document, with download, view and sign buttons that select the row and forward the click to the
 * listener given to the constructor, the button's id as the id argument. View and sign are shown
 * for user documents only, green once done.
 */
public class DocumentListAdapter2<P extends PersistentDTO> extends SelectableListAdapter<P> {

    private static final String TAG = DocumentListAdapter2.class.getSimpleName();

    /**
     * Receives every button click of every row. The id argument it gets is a button's view id, not
     * a row id.
     */
    private AdapterView.OnItemClickListener itemClickListener;

    public DocumentListAdapter2(Context context, ListView listView, AdapterView.OnItemClickListener itemClickListener) {
        super(context, listView);

        this.itemClickListener = itemClickListener;
    }

    /**
     * The row's item is made the selected one before the listener runs, so the listener finds it
     * already selected. notifyDataSetChanged redraws the rows so the highlight follows. parent is
     * the ListView that asked for the row, which is why the cast to AdapterView holds.
     */
    private void onButtonClick(final int position, final ViewGroup parent, final View button) {
        setSelectedItem(getItem(position));
        notifyDataSetChanged();

        itemClickListener.onItemClick((AdapterView<?>) parent, button, position, button.getId());
    }

    /**
     * The click handler captures this row's position at bind time. done picks the text colour:
     * dark holo green once the action has happened, black otherwise.
     */
    private void bindButton(final View rowView, final int id, final int position, final ViewGroup parent, final boolean done) {
        Button button = rowView.findViewById(id);
        button.setOnClickListener((view) -> onButtonClick(position, parent, view));
        button.setTextColor(ContextCompat.getColor(getContext(),
                done ? android.R.color.holo_green_dark : android.R.color.black));
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(R.layout.publish_console_list_item, parent, false);

        try {
            P item = getItem(position);
            // A null here marks a holding item. An item of neither type then fails the cast below
            // and ends in the catch.
            PublishSessionDocumentDTO userDocument = item instanceof PublishSessionDocumentDTO ? (PublishSessionDocumentDTO) item : null;
            DocumentDTO document = userDocument != null ? userDocument.getDocumentDTO()
                    : ((PublishSessionDocumentHoldingDTO) item).getDocumentDTO();
            PublishSessionSourceDTO source = userDocument != null ? userDocument.getPublishSessionSourceDTO()
                    : ((PublishSessionDocumentHoldingDTO) item).getPublishSessionSourceDTO();

            ((TextView) rowView.findViewById(R.id.txv_session)).setText(source.getPublishSessionDTO().getDescription());
            ((TextView) rowView.findViewById(R.id.txv_doc_type)).setText(document.getDocTypeDTO().getAcronym());
            ((TextView) rowView.findViewById(R.id.txv_ref_period)).setText(document.getRefMonth() + "/" + document.getRefYear());

            // A holding item's download button always stays black, because done needs a user
            // document with a download date.
            bindButton(rowView, R.id.download_doc, position, parent, userDocument != null && userDocument.getUserDownloadDate() != null);
            if (userDocument != null) {
                bindButton(rowView, R.id.view_doc, position, parent, userDocument.getUserViewDate() != null);
                bindButton(rowView, R.id.sign_doc, position, parent, userDocument.getUserSignDate() != null);
            } else {
                // GONE, unlike INVISIBLE, takes the two buttons out of the layout so they leave no
                // gap.
                rowView.findViewById(R.id.view_doc).setVisibility(View.GONE);
                rowView.findViewById(R.id.sign_doc).setVisibility(View.GONE);
            }

            // Marks the row when its item is the adapter's selected one.
            highlightItem(rowView, position);
        } catch (Exception e) {
            // Any failure is logged and the partly filled row is still returned.
            Log.e(TAG, e.getMessage(), e);
        }

        return rowView;
    }
}
