/*
 * Shows AllocableStaff entries as list rows with a surname, a free percentage, a matching progress
 * bar and a status icon, and keeps at most one entry selected. The constructor registers the
 * adapter as the click listener of the given ListView, so taps reach onItemClick. onItemClick
 * toggles selectedStaff and calls notifyDataSetChanged. That redraw runs getView again for the
 * visible rows, and highlightSelected paints the row whose item equals selectedStaff in the accent
 * colour.
 */
package app.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garsavan.engine.org.solver.AllocableStaff;
import com.torratia.j_imsmobile.R;
import androidx.core.content.ContextCompat;

// ************************* AllocableStaffAdapter *************************
public class AllocableStaffAdapter extends ArrayAdapter<AllocableStaff> implements AdapterView.OnItemClickListener {
    static final private String TAG7 = AllocableStaffAdapter.class.getSimpleName();

    /**
     * The single selected entry, or null when none is selected. Rows are matched against it with
     * equals, so two equal entries would both be highlighted.
     */
    private AllocableStaff selectedStaff;
    /**
     * These four view fields are reassigned on every getView call and only hold the views of the
     * row built most recently.
     */
    private TextView surnameView;
    private TextView percentageView;
    private ProgressBar availabilityBar;
    private ImageView busyWarningView;

    // ======================= AllocableStaffAdapter =======================
    public AllocableStaffAdapter(Context context, ListView list) {
        // The layout resource of -1 is not used for the list's rows, because getView is overridden
        // and inflates its own row layout.
        super(context, -1);

        // Registering here means list clicks drive selection without extra wiring by the caller. A
        // later setOnItemClickListener on the same list would replace this one.
        list.setOnItemClickListener(this);
    }

    // ------------------------- getSelectedStaff -------------------------
    public AllocableStaff getSelectedStaff() {
        return this.selectedStaff;
    }

    // ------------------------- highlightSelected -------------------------
    protected void highlightSelected(View v, int position) {
        try {
            // There is no else branch: each row is freshly inflated, so unselected rows keep the
            // layout's default background.
            if (getItem(position).equals(selectedStaff)) {
                v.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
            }
        } catch (Exception ex) {
            // A failure here is only logged, so getView still fills in the rest of the row.
            Log.e(TAG7, ex.getMessage(), ex);
        }
    }

    // ------------------------- getView -------------------------
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View listItem;
        final float percFreeRatio;
        int freePercentage;

        // A new row is inflated on every call and convertView is not reused, so nothing from a
        // previously shown row carries over.
        listItem = ((LayoutInflater) getContext().
                getSystemService(Context.LAYOUT_INFLATER_SERVICE)).
                inflate(R.layout.allocable_staff_list_item, parent, false);

        try {
            this.highlightSelected(listItem, position);

            // Display Staff info
            this.surnameView = listItem.findViewById(R.id.txv_surname_name);
            this.surnameView.setText(this.getItem(position).getStaffDTO().getSurnameName());

            // Display % free ratio
            this.percentageView = listItem.findViewById(R.id.txv_percentage);
            percFreeRatio = this.getItem(position).getFreeRatio();
            // Example: a free ratio of 0.374 gives 37.4, which rounds to 37 and is shown as "37%".
            // A ratio of 0.995 rounds to 100.
            freePercentage = (int) Math.round(100.0 * percFreeRatio);
            this.percentageView.setText(freePercentage + "%");

            // Display the availability % progress bar
            this.availabilityBar = listItem.findViewById(R.id.prb_availability);
            // Drawable levels run from 0 to 10000, so multiplying by 100 maps 37% to level 3700,
            // filling 37% of the bar.
            this.availabilityBar.getProgressDrawable().setLevel(100 * freePercentage);

            // Display a busy warning
            this.busyWarningView = listItem.findViewById(R.id.imv_busy_warning);
            // A non-busy entry always gets the green check, whatever its percentage. Busy entries
            // split on the rounded percentage: 50 and above is light orange, 26 to 49 dark orange,
            // and 25 and below red. So 50 shows light orange while 25 shows red.
            if (!this.getItem(position).getBusy()) {
                // Free, no warning
                this.busyWarningView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_check));
                this.busyWarningView.setColorFilter(
                        ContextCompat.getColor(getContext(), android.R.color.holo_green_light),
                        PorterDuff.Mode.SRC_IN);
            } else {
                // BUSY !!!

                // Still >= 50% free
                if (freePercentage >= 50) {
                    this.busyWarningView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_warning));
                    this.busyWarningView.setColorFilter(
                            ContextCompat.getColor(getContext(), android.R.color.holo_orange_light),
                            PorterDuff.Mode.SRC_IN);
                }
                // Between 50% and 25%
                else if (freePercentage > 25) {
                    this.busyWarningView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_warning));
                    this.busyWarningView.setColorFilter(
                            ContextCompat.getColor(getContext(), android.R.color.holo_orange_dark),
                            PorterDuff.Mode.SRC_IN);
                }
                // <= 25% free, busy warning !!!
                else {
                    this.busyWarningView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_warning));
                    this.busyWarningView.setColorFilter(
                            ContextCompat.getColor(getContext(), android.R.color.holo_red_dark),
                            PorterDuff.Mode.SRC_IN);
                }
            }
        } catch (Exception ex) {
            // Any exception stops filling the remaining fields, but the partly filled row is still
            // returned so the list keeps one view per position.
            Log.e(TAG7, "Error decoding AuditDTO list item: " + position, ex);
        }

        return listItem;
    }

    // ------------------------- onItemClick -------------------------
    @Override
    public void onItemClick(AdapterView<?> adapter, View v, int position, long id) {
        AllocableStaff clickedStaff = this.getItem(position);

        // Tapping the already selected entry clears the selection; tapping any other entry
        // replaces it.
        if (clickedStaff.equals(selectedStaff)) {
            this.selectedStaff = null;
        } else {
            this.selectedStaff = clickedStaff;
        }

        // Forces the list to rebuild its rows so the highlight moves to the new selection.
        this.notifyDataSetChanged();
    }
}
