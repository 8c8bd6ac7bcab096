package app.flightservice;

import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

import android.view.View;
import android.widget.ListView;

import com.garsavan.db.dao.DTOFilter;
import com.garsavan.db.dto.PersistentDTO;
import com.garsavan.db.dto.flt.FlightTurnaroundDTO;
import com.torratia.j_imsmobile.R;
import com.torratia.j_imsmobile.ui.activities.MainActivity;

import java.util.Collections;
import java.util.List;

import stubs.host.Host;

/** Steps the flight detail tab tests share: sign in, open a flight's detail on a tab, answer a confirmation. */
final class FlightTabs {

    /** Seeded arrival flight 310 of the uncertified turnaround 2 (company GHA). */
    static final long FLIGHT = 103L;

    static final int LOADS = 1, MESSAGES_AND_DELAYS = 2, BCI = 3, COMMENTS = 4;

    private FlightTabs() {
    }

    static MainActivity signIn() {
        MainActivity activity = Host.startApp();
        Host.login(activity, "anna", "anna-pass");
        return activity;
    }

    /** From the flight watch, taps the arrival half of the flight's row and shows the tab. */
    static void open(MainActivity activity, long arrivalFlightOid, int tab) throws Exception {
        Host.drawer(activity, "flight_watch");
        ListView list = (ListView) Host.find(activity, "flight_watch_list");
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            FlightTurnaroundDTO turnaround = (FlightTurnaroundDTO) list.getAdapter().getItem(i);
            if (Long.valueOf(arrivalFlightOid).equals(turnaround.getArrivalFlightDTO().getOid())) {
                Host.click(activity, "arrival_layout", i);
            }
        }
        for (int swiped = 0; swiped < tab; swiped++) {
            Host.swipe(activity, "vpg_flight_detail", true);
        }
    }

    /** A control inside a row of a list, as the list shows it. */
    static View inRow(MainActivity activity, String listId, int position, int viewId) {
        ListView list = (ListView) Host.find(activity, listId);
        return list.getAdapter().getView(position, null, list).findViewById(viewId);
    }

    /** The list's item at this position. */
    static Object item(MainActivity activity, String listId, int position) {
        return ((ListView) Host.find(activity, listId)).getAdapter().getItem(position);
    }

    /** The filter the tabs query with: the items of FLIGHT. */
    static List<DTOFilter> ofFlight(Class<? extends PersistentDTO> dtoClass) {
        DTOFilter filter = new DTOFilter(DTOFilter.EQ_FILTER, "flightOid", dtoClass);
        filter.setParamOne(FLIGHT);
        return Collections.singletonList(filter);
    }

    static boolean shown(MainActivity activity, String idName) {
        try {
            Host.find(activity, idName);
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    static int count(MainActivity activity, String listId) {
        return ((ListView) Host.find(activity, listId)).getAdapter().getCount();
    }

    static String toast() {
        return String.valueOf(getTextOfLatestToast());
    }
}
