// Stand-in for the device that hosts the app: the start command's driver. Under Robolectric it
// starts the server replacement and MainActivity, then reads actions from standard input (or from
// the file named by the setting driver.in), one per line, and prints the screen after each:
//   click ID | longclick ID | type ID TEXT | choose ID POSITION | drawer ITEM_ID | back | wait | screen | quit
package stubs.host;

import android.app.Activity;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.InputStreamReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class Driver {

    @Test
    public void run() throws Exception {
        StubServer server = Host.startServer();
        String input = System.getProperty("driver.in", "");
        try (BufferedReader in = new BufferedReader(input.isEmpty()
                ? new InputStreamReader(System.in) : new FileReader(input))) {
            Activity activity = Host.startApp();
            System.out.println("server replacement on " + server.getBaseUrl() + "; MainActivity started");
            System.out.print(Host.screen(activity));
            String line;
            while ((line = in.readLine()) != null) {
                String[] words = line.trim().split("\\s+", 3);
                if (words[0].isEmpty() || words[0].startsWith("#")) {
                    continue;
                }
                System.out.println("> " + line.trim());
                try {
                    switch (words[0]) {
                        case "click": Host.click(activity, words[1]); break;
                        case "longclick": Host.longClick(activity, words[1]); break;
                        case "type": Host.type(activity, words[1], words.length > 2 ? words[2] : ""); break;
                        case "choose": Host.choose(activity, words[1], Integer.parseInt(words[2])); break;
                        case "drawer": Host.drawer(activity, words[1]); break;
                        case "back": Host.back(activity); break;
                        case "wait": Host.idle(); break;
                        case "screen": break;
                        case "quit": return;
                        default: System.out.println("unknown action " + words[0]); continue;
                    }
                } catch (RuntimeException e) {
                    System.out.println("! " + e.getMessage());
                }
                System.out.print(Host.screen(activity));
            }
        } finally {
            server.stop();
        }
    }
}
