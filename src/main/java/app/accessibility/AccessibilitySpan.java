/*
 * Clickable span that, when clicked, asks the host accessibility node to perform actionId, passing
 * spanId in a Bundle under the ACCESSIBILITY_CLICKABLE_SPAN_ID key so the handler can tell which
 * span fired.
 */
package app.accessibility;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public final class AccessibilitySpan extends ClickableSpan {

    private final int spanId;
    private final AccessibilityNodeInfoCompat host;
    private final int actionId;

    public AccessibilitySpan(int spanId, AccessibilityNodeInfoCompat host, int actionId) {
        this.spanId = spanId;
        this.host = host;
        this.actionId = actionId;
    }

    @Override
    public void onClick(View widget) {
        Bundle arguments = new Bundle();
        arguments.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", spanId);
        host.performAction(actionId, arguments);
    }
}
