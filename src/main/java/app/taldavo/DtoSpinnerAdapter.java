/*
 * Spinner adapter for persistent DTOs. The closed spinner shows one text per item, chosen by
 * useAcronym: the acronym or description for DescriptedDTO items, and the code or toString for
 * other items. The open drop-down shows the description and the acronym side by side. getPosition
 * finds an item with a linear equals search.
 */
package app.taldavo;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.garsavan.db.dto.DescriptedDTO;
import com.garsavan.db.dto.PersistentDTO;
import com.torratia.j_imsmobile.R;

import java.util.List;

public class DtoSpinnerAdapter<T extends PersistentDTO> extends ArrayAdapter<T> {

    private static final String TAG = DtoSpinnerAdapter.class.getSimpleName();

    private final LayoutInflater inflater;

    /**
     * When true, the closed spinner shows the short form (acronym or code); when false, it shows
     * the long form (description or toString).
     */
    private boolean useAcronym;

    public DtoSpinnerAdapter(Context context, List<T> users, boolean useAcronym) {
        super(context, R.layout.spinner_search_item, users);
        this.useAcronym = useAcronym;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Returns the first index whose item equals searched and stops as soon as it matches. It
     * returns 0 both when nothing matches and when the search throws, so a miss looks the same as
     * a match on the first item. Example: for items [A, B, C], searching B gives 1 and searching D
     * gives 0.
     */
    public int getPosition(T searched) { //override

        int pos = 0;
        boolean found = false;

        try {
            for(int i = 0; !found && i < this.getCount(); i++) {
                T item = getItem(i);
                found = item.equals(searched);
                if(found) {
                    pos = i;
                }
            }

        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }

        return pos;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {

        View view = null;

        view = inflater.inflate(R.layout.dto_spinner_item, parent, false);

        try {
            TextView txt;

            // Both fields are blanked first, so a null description or acronym leaves that field
            // empty.
            txt = view.findViewById(R.id.description); //mandatory
            txt.setText("");

            txt = view.findViewById(R.id.acronym);
            txt.setText("");

            if(getItem(position) instanceof DescriptedDTO) {

                if (((DescriptedDTO) getItem(position)).getDescription() != null) {
                    txt = view.findViewById(R.id.description);
                    txt.setText(((DescriptedDTO) getItem(position)).getDescription());
                }

                if (((DescriptedDTO) getItem(position)).getAcronym() != null) {
                    txt = view.findViewById(R.id.acronym);
                    txt.setText(((DescriptedDTO) getItem(position)).getAcronym());
                }

            } else {
                txt = view.findViewById(R.id.description);
                txt.setText(getItem(position).toString());

                txt = view.findViewById(R.id.acronym);
                txt.setText(getItem(position).getCode());
            }
        }
        catch(Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
        return view;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        // Inflates a new row on each call and ignores convertView.
        View view = inflater.inflate(R.layout.spinner_search_item, parent, false);

        try {
            TextView txt = view.findViewById(R.id.text);
            if(getItem(position) instanceof DescriptedDTO) {
                txt.setText(this.useAcronym ? ((DescriptedDTO) getItem(position)).getAcronym() : ((DescriptedDTO) getItem(position)).getDescription());
            } else {
                txt.setText(this.useAcronym ? getItem(position).getCode() : getItem(position).toString());
            }
        }
        catch(Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
        return view;
    }

}
