/*
 * Renders each audit staff row with a staff button and name, and a skill button and acronym. Taps
 * on either button go to the click listener given at construction. A tap first makes that row the
 * selected item and redraws the list, then calls the listener with the button's view id as the id
 * argument, so one listener can tell staff taps from skill taps. The editable flag enables or
 * disables both buttons and tints them. Rows marked for deletion are struck through and coloured
 * red, darker when selected.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import app.taldavo.SelectableListAdapter;
import androidx.core.content.ContextCompat;

import com.garsavan.db.dto.qst.AuditStaffDTO;
import com.torratia.j_imsmobile.R;

public class AuditStaffListAdapter extends SelectableListAdapter<AuditStaffDTO> {

    private static final String TAG6 = AuditStaffListAdapter.class.getSimpleName();

    /**
     * Receives both button taps. Its id argument is R.id.ibt_staff or R.id.ibt_skill instead of a
     * row id.
     */
    private AdapterView.OnItemClickListener itemClickListener;

    /**
     * Fixed at construction, it decides for every row whether the two buttons accept taps.
     */
    private boolean editable;

    public AuditStaffListAdapter(Context context,
                                 ListView listView,
                                 AdapterView.OnItemClickListener itemClickListener,
                                 boolean editable) {
        super(context, listView);

        this.itemClickListener = itemClickListener;
        this.editable = editable;
    }

    /**
     * These view fields refer only to the row bound last; each getView call reassigns them.
     */
    private ImageButton staffButton;
    private TextView staffText;
    private ImageButton skillButton;
    private TextView skillText;


    /**
     * Selecting the item before notifyDataSetChanged makes the redraw highlight the tapped row.
     * The parent is the ListView passed to getView, which is why the cast to AdapterView holds.
     */
    private void onStaffClick(final int position,
                              final ViewGroup parent,
                              final View view) {
        setSelectedItem(getItem(position));
        notifyDataSetChanged();
        itemClickListener.onItemClick((AdapterView<?>) parent,
                view,
                position,
                R.id.ibt_staff);
    }

    /**
     * Same flow as onStaffClick, but the listener gets R.id.ibt_skill as its id.
     */
    private void onSkillClick(final int position,
                              final ViewGroup parent,
                              final View view) {
        setSelectedItem(getItem(position));
        notifyDataSetChanged();

        itemClickListener.onItemClick((AdapterView<?>) parent,
                view,
                position,
                R.id.ibt_skill);
    }

    /**
     * The base decides and applies the selection highlight. A delete-marked row then gets its
     * background replaced with dark red if selected, or light red if not. An exception while
     * reading the item is logged, and the base result is still returned.
     */
    @Override
    protected boolean highlightItem(View view, final int position) {
        boolean selected = super.highlightItem(view, position);
        try {
            if (getItem(position).isDeleteMarked()) {
                if (selected)
                    view.setBackgroundColor(
                            ContextCompat.getColor(
                                    getContext(),
                                    android.R.color.holo_red_dark));
                else
                    view.setBackgroundColor(
                            ContextCompat.getColor(
                                    getContext(),
                                    android.R.color.holo_red_light));
            }
        } catch (Exception e) {
            Log.e(TAG6, e.getMessage(), e);
        }

        return selected;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(R.layout.audit_staff_list_item, parent, false);

        try {
            staffButton = rowView.findViewById(R.id.ibt_staff);
            // The lambda captures this call's position, so a tap reports the row it was bound to.
            staffButton.setOnClickListener(
                    (view) -> onStaffClick(position, parent, view)
            );

            // Editable rows get enabled buttons tinted black. Otherwise the buttons are disabled
            // and tinted with the light background colour.
            if (editable) {
                staffButton.setEnabled(true);
                staffButton.setColorFilter(ContextCompat.getColor(getContext(),
                        android.R.color.black),
                        android.graphics.PorterDuff.Mode.SRC_IN);
            } else {
                staffButton.setEnabled(false);
                staffButton.setColorFilter(ContextCompat.getColor(getContext(),
                        android.R.color.background_light),
                        android.graphics.PorterDuff.Mode.SRC_IN);
            }

            staffText = rowView.findViewById(R.id.txv_staff);
            // Text is cleared first, so a row whose item has no staff shows nothing.
            staffText.setText(
                    "");
            if (getItem(position).getStaffDTO() != null) {
                staffText.setText(
                        getItem(position).getStaffDTO().getSurnameName());
            }

            skillButton = rowView.findViewById(R.id.ibt_skill);
            skillButton.setOnClickListener(
                    (view) -> onSkillClick(position, parent, view)
            );

            if (editable) {
                skillButton.setEnabled(true);
                skillButton.setColorFilter(ContextCompat.getColor(getContext(),
                        android.R.color.black),
                        android.graphics.PorterDuff.Mode.SRC_IN);
            } else {
                skillButton.setEnabled(false);
                skillButton.setColorFilter(ContextCompat.getColor(getContext(),
                        android.R.color.background_light),
                        android.graphics.PorterDuff.Mode.SRC_IN);
            }

            skillText = rowView.findViewById(R.id.txv_skill);
            // Cleared for the same reason when the item has no skill.
            skillText.setText(
                    "");
            if (getItem(position).getSkillDTO() != null) {
                skillText.setText(
                        getItem(position).getSkillDTO().getAcronym());
            }

            // Strike-through is added to the existing paint flags, keeping any others, and the
            // background turns light red.
            if (getItem(position).isDeleteMarked()) {
                staffText.setPaintFlags(staffText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                skillText.setPaintFlags(skillText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                rowView.setBackgroundColor(ContextCompat.getColor(getContext(),
                        android.R.color.holo_red_light));
            }

            // Highlighting runs last, so its colours override the light red set above. A selected
            // delete-marked row ends up dark red.
            highlightItem(rowView, position);
        } catch (Exception e) {
            // A failure such as a null item is logged, and the partly filled row is still
            // returned.
            Log.e(TAG6, e.getMessage(), e);
        }

        return rowView;
    }
}
