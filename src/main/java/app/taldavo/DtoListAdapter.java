/*
 * Renders each row of a selectable list of persistent DTOs as three text fields: code, acronym and
 * description. The text comes from the Labeler when one is given. Otherwise DescriptedDTO items
 * supply their code, acronym and description, and other items supply their oid, code and toString.
 */
package app.taldavo;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.garsavan.db.dto.DescriptedDTO;
import com.garsavan.db.dto.PersistentDTO;
import com.torratia.j_imsmobile.R;

import app.labels.Labeler;

public class DtoListAdapter<P extends PersistentDTO> extends SelectableListAdapter<P> {

    private static final String TAG2 = DtoListAdapter.class.getSimpleName();

    /**
     * Reassigned on every getView call, so these fields hold the views of the most recently built
     * row only.
     */
    private TextView codeView;
    private TextView acronymView;
    private TextView descriptionView;

    private Labeler<P> formatter;

    public DtoListAdapter(Context context, ListView view, int listViewId, Labeler<P> formatter) {
        super(context, view, listViewId);
        this.formatter = formatter;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View rowView = null;

        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A fresh row is inflated on each call and convertView is never reused, so no earlier
        // highlight or text carries over.
        rowView = inflater.inflate(R.layout.dto_list_item, parent, false);

        // Any binding failure is logged, and the partly filled row is still returned.
        try {
            // Paints the selection background before any text is bound.
            highlightItem(rowView, position);

            codeView = (TextView) rowView.findViewById(R.id.code);
            acronymView = (TextView) rowView.findViewById(R.id.acronym);
            descriptionView = (TextView) rowView.findViewById(R.id.description);

            P item = getItem(position);

            if (formatter != null) {

                codeView.setText(formatter.getCodeLabel(item));
                acronymView.setText(formatter.getTitleLabel(item));
                descriptionView.setText(formatter.getDetailLabel(item));

            } else {
                if(item instanceof DescriptedDTO) {
                    codeView.setText(item.getCode());
                    acronymView.setText(((DescriptedDTO) item).getAcronym());
                    descriptionView.setText(((DescriptedDTO) item).getDescription());
                } else {
                    // getOid().toString() throws when the oid is null; the catch below then logs
                    // it and leaves the row partly blank.
                    codeView.setText(item.getOid().toString());
                    acronymView.setText(item.getCode());
                    descriptionView.setText(item.toString());
                }
            }

        }
        catch(Exception e) {
            Log.e(TAG2, "Error decoding " + getItem(position).getClass().getSimpleName() + " list item: " + position, e);
        }

        return rowView;
    }
}
