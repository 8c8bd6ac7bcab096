package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.Menu;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.torratia.j_imsmobile.R;
import com.torratia.j_imsmobile.application.AppHolder;
import com.torratia.j_imsmobile.ui.activities.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import stubs.host.Host;
import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LoginFragmentTest {

    private StubServer server;
    private MainActivity activity;

    @Before
    public void start() throws Exception {
        server = Host.startServer();
        activity = Host.startApp();
    }

    @After
    public void stop() {
        server.stop();
    }

    private void login(String user, String password) {
        Host.type(activity, "user_login", user);
        Host.type(activity, "password_login", password);
        Host.click(activity, "button_login");
    }

    @Test
    public void wrongPassword() {
        login("anna", "wrong");
        System.out.println(Host.screen(activity));
        System.out.println(ShadowToast.shownToastCount());
    }
}
