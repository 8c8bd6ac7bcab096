package app.taldavo;

import android.view.View;
import android.widget.AdapterView;

import com.garsavan.db.dto.PersistentDTO;

import java.util.List;

/**
 * listViewId tells which list fired. onItemSelected2 gets a null item when a selection is toggled
 * off.
 */
public interface SelectionListener {

    void onItemSelected2(AdapterView<?> parent, View view, PersistentDTO persistentDTO, int position, int listViewId);
    void onSelectionChanged(AdapterView<?> parent, View view, List<PersistentDTO> selectedItems, int listViewId);
    void onSelectionCleared(AdapterView<?> parent, View view, int listViewId);
}
