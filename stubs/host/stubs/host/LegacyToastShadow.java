// Stand-in for the device that hosts the app (Robolectric plays it): on a device, an app that
// targets SDK 29 gets text toasts that carry their own view, which ProgressTask tints; Robolectric's
// toast has none. This shadow gives each text toast its text view, as such a device does.
package stubs.host;

import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

@Implements(Toast.class)
public class LegacyToastShadow extends ShadowToast {

    @Implementation
    protected static Toast makeText(Context context, CharSequence text, int duration) {
        Toast toast = ShadowToast.makeText(context, text, duration);
        TextView view = new TextView(context);
        view.setText(text);
        toast.setView(view);
        return toast;
    }
}
