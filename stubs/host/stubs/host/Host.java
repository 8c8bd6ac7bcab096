// Stand-in for the device that hosts the app: Robolectric plays it. This class does the host's part
// for the start command's driver and for the tests: it starts the server replacement and
// MainActivity, lets the main looper and the app's background tasks run, finds views by their id
// names, clicks, types, chooses drawer items, presses back, and prints the screen.
package stubs.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.navigation.NavigationView;
import com.torratia.j_imsmobile.R;
import com.torratia.j_imsmobile.ui.activities.MainActivity;

import java.util.ArrayList;
import java.util.List;

import app.async.TaskThread;
import org.robolectric.Robolectric;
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

    /** The shown view with this id name, searched in the open dialogs first, then the activity. */
    public static View find(Activity activity, String idName) {
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        if (id == 0) {
            id = activity.getResources().getIdentifier(idName, "id", "android");
        }
        for (View root : roots(activity)) {
            View view = root.findViewById(id);
            if (view != null && view.isShown()) {
                return view;
            }
        }
        throw new IllegalArgumentException("no view shown with id " + idName);
    }

    /** Signs in on the login screen, as a user types and taps. */
    public static void login(Activity activity, String user, String password) {
        type(activity, "user_login", user);
        type(activity, "password_login", password);
        click(activity, "button_login");
    }

    public static void click(Activity activity, String idName) {
        View view = find(activity, idName);
        if (!view.isEnabled()) {
            throw new IllegalStateException(idName + " is disabled");
        }
        view.performClick();
        idle();
    }

    public static void longClick(Activity activity, String idName) {
        find(activity, idName).performLongClick();
        idle();
    }

    public static void type(Activity activity, String idName, String text) {
        ((TextView) find(activity, idName)).setText(text);
        idle();
    }

    /** Clicks the row at this position of a list, spinner or grid. */
    public static void choose(Activity activity, String idName, int position) {
        AdapterView<?> list = (AdapterView<?>) find(activity, idName);
        if (list instanceof android.widget.Spinner) {
            list.setSelection(position);
        } else {
            View row = list.getAdapter().getView(position, null, list);
            list.performItemClick(row, position, list.getAdapter().getItemId(position));
        }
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

    private static List<View> roots(Activity activity) {
        List<View> roots = new ArrayList<>();
        if (activity instanceof FragmentActivity) {
            collectDialogs(((FragmentActivity) activity).getSupportFragmentManager().getFragments(), roots);
        }
        roots.add(activity.getWindow().getDecorView());
        return roots;
    }

    private static void collectDialogs(List<Fragment> fragments, List<View> roots) {
        for (Fragment fragment : fragments) {
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null
                    && ((DialogFragment) fragment).getDialog().isShowing()) {
                roots.add(0, ((DialogFragment) fragment).getDialog().getWindow().getDecorView());
            }
            if (fragment.isAdded()) {
                collectDialogs(fragment.getChildFragmentManager().getFragments(), roots);
            }
        }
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
