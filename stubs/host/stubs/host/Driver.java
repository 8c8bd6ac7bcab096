// Stand-in for the device that hosts the app: the start command's driver. Under Robolectric it
// starts the server replacement and MainActivity, then reads actions from standard input (or from
// the file named by the setting driver.in), one per line, and prints the activities the app started
// and the screen after each:
//   click ID [ROW] | longclick ID [ROW] | type ID [ROW] TEXT | choose ID POSITION | swipe ID left|right
//   | date YYYY-MM-DD | refresh ID | drawer ITEM_ID | back | wait [SECONDS] | screen | quit
package stubs.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.time.Duration;
import java.time.LocalDate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class Driver {

    /** A row number before a typed text. */
    private static final Pattern ROW_AND_TEXT = Pattern.compile("(\\d+)\\s+(.*)");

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
                        case "click": Host.click(activity, words[1], words.length > 2 ? Integer.parseInt(words[2]) : 0); break;
                        case "longclick": Host.longClick(activity, words[1], words.length > 2 ? Integer.parseInt(words[2]) : 0); break;
                        case "type":
                            Matcher rowAndText = ROW_AND_TEXT.matcher(words.length > 2 ? words[2] : "");
                            if (rowAndText.matches()) {
                                Host.type(activity, words[1], Integer.parseInt(rowAndText.group(1)), rowAndText.group(2));
                            } else {
                                Host.type(activity, words[1], words.length > 2 ? words[2] : "");
                            }
                            break;
                        case "choose": Host.choose(activity, words[1], Integer.parseInt(words[2])); break;
                        case "swipe": Host.swipe(activity, words[1], "left".equals(words[2])); break;
                        case "date": Host.date(LocalDate.parse(words[1])); break;
                        case "refresh": Host.refresh(activity, words[1]); break;
                        case "drawer": Host.drawer(activity, words[1]); break;
                        case "back": Host.back(activity); break;
                        case "wait":
                            if (words.length > 1) {
                                Host.waitFor(Duration.ofSeconds(Long.parseLong(words[1])));
                            } else {
                                Host.idle();
                            }
                            break;
                        case "screen": break;
                        case "quit": return;
                        default: System.out.println("unknown action " + words[0]); continue;
                    }
                } catch (Exception e) {
                    System.out.println("! " + e);
                }
                for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
                    System.out.println("started: " + started.getAction() + " " + started.toUri(0));
                }
                System.out.print(Host.screen(activity));
            }
        } finally {
            server.stop();
        }
    }
}
