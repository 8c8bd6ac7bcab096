/*
 * Tests the staff console's month view, where the list has one row per seeded day of the month
 * chosen with the type, year and month spinners. A swipe across the screen moves to the month
 * before or after. Expected counts are worked out from today's date, because the seed is the whole
 * current month plus two days 35 and 36 days back. Tapping a day opens a dialog whose list sums
 * that day's time by category.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.torratia.j_imsmobile.R;
import com.torratia.j_imsmobile.ui.activities.MainActivity;

import java.time.Duration;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubs.host.Host;
import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TaldaVoFragmentTest {

    private StubServer server;
    private MainActivity activity;

    @Before
    public void openStaffConsole() throws Exception {
        server = Host.startServer();
        activity = Host.startApp();
        Host.login(activity, "anna", "anna-pass");
        Host.drawer(activity, "staff_console");
        // a frame lays the filters out, as a screen does before any choice
        Host.waitFor(Duration.ofMillis(100));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The texts of a row's views with these ids. */
    private static List<String> row(ListView list, int position, int... ids) {
        // A null convertView makes the adapter build a new row, so any position can be read
        // whether or not the list has laid it out.
        View row = list.getAdapter().getView(position, null, list);
        List<String> texts = new ArrayList<>();
        for (int id : ids) {
            texts.add(((TextView) row.findViewById(id)).getText().toString());
        }
        return texts;
    }

    private ListView days() {
        return (ListView) Host.find(activity, "staff_console_list");
    }

    @Test
    public void theSeededMonthShowsItsDaysWithTheirMarks() {
        assertEquals(Host.screen(activity), YearMonth.now().lengthOfMonth(), days().getAdapter().getCount());
        // day 9 is an absence, day 10 a shorter worked day, day 11 onwards the usual shift on weekdays
        assertEquals("HOL", row(days(), 8, R.id.absence).get(0));
        // Positions start at 0, so position 9 is day 10.
        assertEquals(List.of("", "07:00", "14:00"), row(days(), 9, R.id.absence, R.id.enter, R.id.exit));
    }

    @Test
    public void anotherTypeAndAnotherMonthShowTheirOwnRows() {
        // Type position 2 keeps only the absence rows, which leaves the single holiday.
        Host.choose(activity, "type_filter", 2);
        assertEquals(1, days().getAdapter().getCount());
        assertEquals("HOL", row(days(), 0, R.id.absence).get(0));

        // the seed's earlier days: a sick day 36 days ago, a worked one 35 days ago
        LocalDate worked = LocalDate.now().minusDays(35);
        // If the worked day falls on the 3rd, the sick day is the 2nd, giving 2 rows. If it falls
        // on the 1st, the sick day belongs to the month before, giving 1 row.
        int rows = worked.minusDays(1).getMonth() == worked.getMonth() ? 2 : 1;
        Host.choose(activity, "type_filter", 0);
        // Year position 0 is the current year, and each position goes one year further back.
        Host.choose(activity, "year_filter", LocalDate.now().getYear() - worked.getYear());
        Host.choose(activity, "month_filter", worked.getMonthValue() - 1);
        assertEquals(Host.screen(activity), rows, days().getAdapter().getCount());
        // The worked day is the later of the two, so it is the last row.
        assertEquals(List.of("PAXAG", "06:05", "14:10"), row(days(), rows - 1, R.id.skill, R.id.enter, R.id.exit));
        if (rows == 2) {
            assertEquals(List.of("SICK", "", ""), row(days(), 0, R.id.absence, R.id.enter, R.id.exit));
        }
    }

    @Test
    public void aDaysDialogShowsItsSummaryInHours() {
        // Host.find searches shown dialogs before the activity, so the detail list is found in the
        // dialog this choice opens.
        Host.choose(activity, "staff_console_list", 9);
        ListView summary = (ListView) Host.find(activity, "staff_console_detail_list");
        assertEquals(Host.screen(activity), 2, summary.getAdapter().getCount());
        int[] columns = {R.id.sda_sum_descr, R.id.sda_sum_minute, R.id.sda_sum_hhmm};
        // a weekday's 420 worked minutes are ordinary time, a day off's all overtime
        List<String> worked = row(summary, 0, columns);
        // Which label appears depends on whether day 10 of the current month is a weekday.
        assertTrue(worked.toString(), worked.get(0).equals("Ordinary time") || worked.get(0).equals("Overtime"));
        assertEquals(List.of("420", "07:00"), worked.subList(1, 3));
        assertEquals(List.of("Personal permit", "60", "01:00"), row(summary, 1, columns));
    }

    /** The seeded days of anna's in a month: each day of this month, and two days five weeks ago. */
    private static int seededDays(YearMonth month) {
        // A day 35 or 36 days back can never be in the current month, since no month has more than
        // 31 days. For example, on day 5 of a month that follows a 31-day month, 35 days back is
        // day 1 of the month before and 36 days back lies a month further back, so the month
        // before counts 1.
        int days = month.equals(YearMonth.now()) ? month.lengthOfMonth() : 0;
        for (int back = 35; back <= 36; back++) {
            days += YearMonth.from(LocalDate.now().minusDays(back)).equals(month) ? 1 : 0;
        }
        return days;
    }

    @Test
    public void swipesLoadTheMonthBeforeAndAfterAcrossTheYear() {
        Spinner years = (Spinner) Host.find(activity, "year_filter");
        Spinner months = (Spinner) Host.find(activity, "month_filter");
        // false means a swipe to the right, which loads the previous month.
        Host.swipe(activity, "admob_stfcns_view", false);
        assertEquals(seededDays(YearMonth.now().minusMonths(1)), days().getAdapter().getCount());
        Host.swipe(activity, "admob_stfcns_view", true);
        assertEquals(YearMonth.now().lengthOfMonth(), days().getAdapter().getCount());

        // From January, one swipe to the right must move the year spinner back to position 1 and
        // the month spinner to December, position 11.
        Host.choose(activity, "month_filter", 0);
        Host.swipe(activity, "admob_stfcns_view", false);
        assertEquals(List.of(1, 11), List.of(years.getSelectedItemPosition(), months.getSelectedItemPosition()));
        Host.swipe(activity, "admob_stfcns_view", true);
        assertEquals(List.of(0, 0), List.of(years.getSelectedItemPosition(), months.getSelectedItemPosition()));
    }
}
