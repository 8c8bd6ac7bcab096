/*
 * Base ArrayAdapter for persistent DTO lists that keeps a selection and acts as its ListView's
 * item click listener. Mode 0 tracks nothing, mode 1 toggles one selected item, and mode 2 toggles
 * membership in a list of selected items. Clicks update the selection, notify the registered
 * SelectionListeners and call notifyDataSetChanged, so subclass getView calls repaint rows through
 * highlightItem.
 */
package app.taldavo;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.garsavan.db.dto.PersistentDTO;
import com.torratia.j_imsmobile.R;

import java.util.ArrayList;
import java.util.List;

import androidx.core.content.ContextCompat;

public abstract class SelectableListAdapter<P extends PersistentDTO> extends ArrayAdapter<P>
    implements AdapterView.OnItemClickListener {

    private static final String TAG = SelectableListAdapter.class.getSimpleName();

    private P selectedItem;
    private List<P> selectedItems;
    /**
     * Holds the position of the last click in mode 1. Clicks in mode 2 set it to -1, and
     * clearSelection and setSelectedItem leave it unchanged.
     */
    private int selectedPosition;
    private int selectionMode;
    /**
     * Passed back in every listener callback, so a listener shared by several lists can tell them
     * apart.
     */
    private int listViewId;
    private ListView listView;
    private List<SelectionListener> listeners;

    public SelectableListAdapter(Context context) {
        this(context, null, -1, 0);
    }

    /**
     * Single-selection mode; the view must be non-null because its id becomes the list id.
     */
    public SelectableListAdapter(Context context, ListView view) {
        this(context, view, view.getId(), 1);

    }

    public SelectableListAdapter(Context context, ListView view, int listViewId) {
        this(context, view, view.getId(), 1);
    }

    public SelectableListAdapter(Context context, ListView view, int listViewId, int selectionMode) {
        // No row layout is given to ArrayAdapter, so subclasses inflate their own rows in getView.
        super(context, -1);
        this.listViewId = listViewId;
        this.selectionMode = 0;

        // Modes outside 0..2 fall back to 0; for example, mode 5 leaves selection off.
        if(selectionMode >= 0 && selectionMode <= 2) {
            this.selectionMode = selectionMode;
        }

        // The list exists only in mode 2, so getSelectedItems returns null in modes 0 and 1.
        if(selectionMode == 2) {
            selectedItems = new ArrayList<>();
        }

        if(view != null) {
            listView = view;
            listView.setOnItemClickListener(this);
        }

        listeners = new ArrayList<>();

    }

    public void addListener(SelectionListener listener) {

        if(this.listeners == null) {

            if(selectionMode == 1) {
                this.listeners = new ArrayList<>();
            }

        }

        // Duplicates, judged by equals, are ignored, so each listener is called once per event.
        if(!this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }
    }

    public void clearSelection() {

        this.selectedItem = null;

        if(this.selectedItems != null) {
            this.selectedItems.clear();
        }

        // listView serves as both parent and view here, and it is null for adapters built without
        // a view.
        for(SelectionListener listener : listeners) {
            listener.onSelectionCleared(listView, listView, this.listViewId);
        }

        notifyDataSetChanged();
    }

    public P getSelectedItem() {
        return selectedItem;
    }

    @Override
    public void clear() {
        //remove selection when clearing
        clearSelection();
        super.clear();
    }

    public List<P> getSelectedItems() {
        return selectedItems;
    }

    public int getSelectedPosition() {
        return this.selectedPosition;
    }

    public int getSelectionMode() {
        return this.selectionMode;
    }

    /**
     * Returns whether the item at position is selected and, if it is, paints the accent
     * background. Unselected rows are left as they were inflated, so callers must pass a fresh
     * view. Exceptions are logged, not thrown.
     */
    protected boolean highlightItem(View view, int position) {

        boolean selected= false;
        try {

            if(selectionMode != 0) {
                P item = getItem(position);

                if(selectionMode == 1) {
                    selected = item.equals(this.selectedItem);
                }
                else if(selectionMode == 2) {
                    selected = (this.selectedItems.contains(item));
                }

                if(selected) {
                    view.setBackgroundColor(ContextCompat.getColor(this.getContext(), R.color.colorAccent));
                }

            }

        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }

        return selected;
    }

    public void setSelectedItem(P item) {

        // Ignored unless in mode 1. Listeners get position 0, and a null item also triggers
        // onSelectionCleared. Unlike a click, this does not call notifyDataSetChanged.
        if(selectionMode == 1) {
            this.selectedItem = item;

            if(listeners != null) {
                for(SelectionListener listener : listeners) {
                    listener.onItemSelected2(listView, listView, this.selectedItem, 0, this.listViewId);
                    if(this.selectedItem == null) {
                        listener.onSelectionCleared(listView, listView, this.listViewId);
                    }
                }
            }

        }
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        try {

            P item = getItem(position);
            if(selectionMode == 1) {
                this.selectedPosition = position;
                // Clicking the selected item again deselects it. Example: clicking A at position 2
                // selects A, and listeners get (A, 2). Clicking A again sets null, so listeners
                // get (null, 2) and then onSelectionCleared.
                if(this.selectedItem != null && item.equals(this.selectedItem)) {
                    this.selectedItem = null;
                }
                else {
                    this.selectedItem = item;
                }

                if(listeners != null) {
                    for(SelectionListener listener : listeners) {
                        listener.onItemSelected2(parent, view, this.selectedItem, position, this.listViewId);
                        if(this.selectedItem == null) {
                            listener.onSelectionCleared(parent, view, this.listViewId);
                        }
                    }
                }

            }
            else if(selectionMode == 2) {
                this.selectedPosition = -1;
                if(this.selectedItems.contains(item)) {
                    // Toggles membership by equals: an item already selected is removed, and any
                    // other item is added.
                    this.selectedItems.remove(item);
                }
                else {
                    this.selectedItems.add(item);
                }

                if(listeners != null) {
                    for(SelectionListener listener : listeners) {
                        // Listeners receive the adapter's own selection list rather than a copy,
                        // so later clicks change it in place.
                        listener.onSelectionChanged(parent, view, (List)this.selectedItems, this.listViewId);
                        if(this.selectedItems == null || this.selectedItems.size() == 0) {
                            listener.onSelectionCleared(parent, view, this.listViewId);
                        }
                    }
                }

            }

            notifyDataSetChanged();

        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }


}
