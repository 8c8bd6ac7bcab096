package broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The receiver a StateReceiverBase registers: each broadcast goes to its owner.
 */
final class StateBroadcastReceiver extends BroadcastReceiver {
    private final StateReceiverBase<?> owner;

    StateBroadcastReceiver(StateReceiverBase<?> owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        owner.onReceive(context, intent);
    }
}
