// Stand-in for the device that hosts the app: Robolectric plays it. This class does the host's part
// for the start command's driver and for the tests: it starts the server replacement and
// MainActivity, lets the main looper and the app's background tasks run, lets time pass, finds
// views by their id names (in every shown dialog too), clicks, types, chooses, swipes, sets a date
// picker, pulls to refresh, chooses drawer items, presses back, and prints the screen.
package stubs.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.navigation.NavigationView;
import com.torratia.j_imsmobile.R;
import com.torratia.j_imsmobile.ui.activities.MainActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import app.async.TaskThread;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stubs.server.StubServer;

public final class Host {

    private static final long TIMEOUT_MILLIS = 20000;

    private Host() {
    }

    /**
     * The server replacement, with a fresh store, on the port of the setting stubs.port; while
     * another run holds the port, this waits for it.
     */
    public static StubServer startServer() throws Exception {
        long end = System.currentTimeMillis() + 10 * TIMEOUT_MILLIS;
        while (true) {
            try {
                return StubServer.start(StubServer.configuredPort());
            } catch (java.net.BindException e) {
                if (System.currentTimeMillis() > end) {
                    throw e;
                }
                sleep(100 + (long) (Math.random() * 200));
            }
        }
    }

    public static MainActivity startApp() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    /**
     * Runs the main looper until the app's background tasks have ended and nothing is left to
     * run now.
     */
    public static void idle() {
        long end = System.currentTimeMillis() + TIMEOUT_MILLIS;
        int quiet = 0;
        while (quiet < 10 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (tasksRunning()) {
                quiet = 0;
                sleep(20);
            } else {
                quiet++;
                sleep(10);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Lets this much time pass for the app, as on a device: its timer threads get that long, and
     * the main looper's clock moves on with them, running what falls due.
     */
    public static void waitFor(Duration time) {
        for (long passed = 0, step; passed < time.toMillis(); passed += step) {
            step = Math.min(100, time.toMillis() - passed);
            sleep(step);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
        }
        idle();
    }

    private static boolean tasksRunning() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof TaskThread && thread.isAlive()) {
                return true;
            }
        }
        return false;
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public static View find(Activity activity, String idName) {
        return find(activity, idName, 0);
    }

    /**
     * The row-th shown view (from 0) with this id name, the app's or Android's, searched in the
     * shown dialogs first, the latest first, then the activity.
     */
    public static View find(Activity activity, String idName, int row) {
        int[] ids = {activity.getResources().getIdentifier(idName, "id", activity.getPackageName()),
                activity.getResources().getIdentifier(idName, "id", "android")};
        List<View> found = new ArrayList<>();
        for (View root : roots(activity)) {
            collect(root, ids, found);
        }
        if (row >= found.size()) {
            throw new IllegalArgumentException("no view shown with id " + idName + (row > 0 ? " in row " + row : ""));
        }
        return found.get(row);
    }

    private static void collect(View view, int[] ids, List<View> found) {
        if (!view.isShown()) {
            return;
        }
        if (view.getId() != View.NO_ID && (view.getId() == ids[0] || view.getId() == ids[1])) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), ids, found);
            }
        }
    }

    /** Signs in on the login screen, as a user types and taps. */
    public static void login(Activity activity, String user, String password) {
        type(activity, "user_login", user);
        type(activity, "password_login", password);
        click(activity, "button_login");
    }

    public static void click(Activity activity, String idName) {
        click(activity, idName, 0);
    }

    /** Clicks the row-th shown view with this id, e.g. a button in the second row of a list. */
    public static void click(Activity activity, String idName, int row) {
        View view = find(activity, idName, row);
        if (!view.isEnabled()) {
            throw new IllegalStateException(idName + " is disabled");
        }
        view.performClick();
        idle();
    }

    public static void longClick(Activity activity, String idName) {
        longClick(activity, idName, 0);
    }

    /** A long press; one that the view doesn't take reaches the list its row is in, as on a device. */
    public static void longClick(Activity activity, String idName, int row) {
        View view = find(activity, idName, row);
        if (!view.performLongClick()) {
            for (View child = view; child.getParent() instanceof View; child = (View) child.getParent()) {
                if (child.getParent() instanceof AdapterView) {
                    AdapterView<?> list = (AdapterView<?>) child.getParent();
                    if (list.getOnItemLongClickListener() != null) {
                        int position = list.getPositionForView(child);
                        list.getOnItemLongClickListener().onItemLongClick(list, child, position, list.getItemIdAtPosition(position));
                    }
                    break;
                }
            }
        }
        idle();
    }

    public static void type(Activity activity, String idName, String text) {
        type(activity, idName, 0, text);
    }

    /** Types into the text field with this id, or into the first one inside it (a dialog's custom view). */
    public static void type(Activity activity, String idName, int row, String text) {
        View view = find(activity, idName, row);
        ((TextView) (view instanceof TextView ? view : first(view, v -> v instanceof EditText))).setText(text);
        idle();
    }

    /** The view or its first descendant, depth first, that passes the test; null if none does. */
    private static View first(View view, Predicate<View> test) {
        if (test.test(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = first(((ViewGroup) view).getChildAt(i), test);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Clicks the row at this position of a list, spinner, grid or recycler view. */
    public static void choose(Activity activity, String idName, int position) {
        View view = find(activity, idName);
        if (view instanceof RecyclerView) {
            RecyclerView recycler = (RecyclerView) view;
            recycler.scrollToPosition(position);
            idle();
            recycler.findViewHolderForAdapterPosition(position).itemView.performClick();
        } else if (view instanceof android.widget.Spinner) {
            ((AdapterView<?>) view).setSelection(position);
        } else {
            AdapterView<?> list = (AdapterView<?>) view;
            View row = list.getAdapter().getView(position, null, list);
            list.performItemClick(row, position, list.getAdapter().getItemId(position));
        }
        idle();
    }

    /**
     * A swipe to the left (next) or right (previous) across the view: a ViewPager2 moves one page,
     * as a swipe does; otherwise the first touch listener in the view gets a fling's touch sequence.
     */
    public static void swipe(Activity activity, String idName, boolean left) {
        View view = find(activity, idName);
        if (view instanceof ViewPager2) {
            ((ViewPager2) view).setCurrentItem(((ViewPager2) view).getCurrentItem() + (left ? 1 : -1), false);
        } else {
            View target = first(view, v -> v.isShown() && shadowOf(v).getOnTouchListener() != null);
            if (target == null) {
                throw new IllegalArgumentException(idName + " takes no swipe");
            }
            float from = target.getWidth() * (left ? 0.9f : 0.1f), to = target.getWidth() - from, y = target.getHeight() / 2f;
            long t = SystemClock.uptimeMillis();
            View.OnTouchListener listener = shadowOf(target).getOnTouchListener();
            listener.onTouch(target, MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0));
            listener.onTouch(target, MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, (from + to) / 2, y, 0));
            listener.onTouch(target, MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, to, y, 0));
        }
        idle();
    }

    /** Sets the shown date picker to this date and presses its OK, as a user does. */
    public static void date(LocalDate date) {
        DatePickerDialog picker = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof DatePickerDialog && dialog.isShowing()) {
                picker = (DatePickerDialog) dialog;
            }
        }
        if (picker == null) {
            throw new IllegalStateException("no date picker shown");
        }
        picker.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Refreshes a SwipeRefreshLayout as a pull does: it shows refreshing and its listener runs. */
    public static void refresh(Activity activity, String idName) throws ReflectiveOperationException {
        SwipeRefreshLayout layout = (SwipeRefreshLayout) find(activity, idName);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        idle();
    }

    /** Chooses a drawer menu item, as a tap on it does. */
    public static void drawer(Activity activity, String itemIdName) {
        int id = activity.getResources().getIdentifier(itemIdName, "id", activity.getPackageName());
        NavigationView navigationView = activity.findViewById(R.id.nav_view);
        if (navigationView.getMenu().findItem(id) == null || !navigationView.getMenu().findItem(id).isEnabled()) {
            throw new IllegalStateException("drawer item " + itemIdName + " is missing or disabled");
        }
        ((MainActivity) activity).onNavigationItemSelected(navigationView.getMenu().findItem(id));
        idle();
    }

    public static void back(Activity activity) {
        activity.onBackPressed();
        idle();
    }

    /** The shown dialogs' windows, the latest first, then the activity's. */
    private static List<View> roots(Activity activity) {
        List<View> roots = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                roots.add(0, dialog.getWindow().getDecorView());
            }
        }
        roots.add(activity.getWindow().getDecorView());
        return roots;
    }

    /**
     * Each shown view with an id or a text: its id name, class and text, indented by depth; then
     * the drawer's header and items, and the last toast.
     */
    public static String screen(Activity activity) {
        StringBuilder out = new StringBuilder();
        for (View root : roots(activity)) {
            describe(root, 0, out);
            out.append("----\n");
        }
        NavigationView navigationView = activity.findViewById(R.id.nav_view);
        if (navigationView != null) {
            out.append("drawer: ").append(((TextView) navigationView.getHeaderView(0).findViewById(R.id.user_id)).getText());
            for (int i = 0; i < navigationView.getMenu().size(); i++) {
                menuItems(navigationView.getMenu().getItem(i), out);
            }
            out.append('\n');
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            out.append("toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        }
        return out.toString();
    }

    private static void menuItems(MenuItem item, StringBuilder out) {
        if (item.hasSubMenu()) {
            for (int i = 0; i < item.getSubMenu().size(); i++) {
                menuItems(item.getSubMenu().getItem(i), out);
            }
        } else if (item.isVisible()) {
            out.append(" | ").append(item.getTitle()).append(item.isEnabled() ? "" : " (disabled)");
        }
    }

    private static void describe(View view, int depth, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        String idName = null;
        if (view.getId() != View.NO_ID) {
            try {
                idName = view.getResources().getResourceEntryName(view.getId());
            } catch (Exception e) {
                idName = null;
            }
        }
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : null;
        if (idName != null || (text != null && text.length() > 0)) {
            out.append("  ".repeat(depth)).append(idName != null ? idName : "-").append(' ')
                    .append(view.getClass().getSimpleName());
            if (text != null && text.length() > 0) {
                out.append(" \"").append(text.toString().replace("\n", " / ")).append('"');
            }
            if (view instanceof CompoundButton) {
                out.append(((CompoundButton) view).isChecked() ? " [x]" : " [ ]");
            }
            if (!view.isEnabled()) {
                out.append(" (disabled)");
            }
            out.append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), depth + 1, out);
            }
        }
    }
}
