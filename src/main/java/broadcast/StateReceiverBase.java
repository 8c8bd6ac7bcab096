/*
 * Keeps one broadcast receiver registered on the application context only while it is needed. A
 * subclass supplies the IntentFilter and onReceive. setListening sets an explicit flag and calls
 * updateRegistration. updateRegistration registers a StateBroadcastReceiver when the flag is set
 * or listeners exist, and unregisters it when neither holds. notifyListeners passes a state value
 * to every listener.
 */
package broadcast;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.HashSet;
import java.util.Set;

import support.ReceiverHelper;

import util.ContextHelper;

public abstract class StateReceiverBase<StateT>{
    final protected Set<StateListener<StateT>> listeners = new HashSet();
    final protected ReceiverHelper helper;
    private final Context appContext;
    private final IntentFilter filter;
    private StateBroadcastReceiver receiver = null;
    private volatile boolean listening = false;

    protected StateReceiverBase(ReceiverHelper helper, IntentFilter filter, Context applicationContext) {
        this.helper = helper;
        this.filter = filter;
        this.appContext = ContextHelper.getAppContext(applicationContext);
    }


    protected abstract void onReceive(Context context, Intent intent);

    private final void updateRegistration() {
        // The receiver null checks stop repeated calls from registering twice or unregistering a
        // receiver that is not there.
        if ((listening || !listeners.isEmpty()) && receiver == null) {
            receiver = new StateBroadcastReceiver(this);
            appContext.registerReceiver(receiver, filter);
        }
        if (!listening && listeners.isEmpty() && receiver != null) {
            appContext.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    public final synchronized void setListening(boolean listening) {
        this.listening = listening;
        updateRegistration();
    }

    public final synchronized void notifyListeners(StateT state) {
        // Iterating over a copy lets a listener add or remove listeners from inside its callback
        // without a ConcurrentModificationException on the live set.
        HashSet<StateListener<StateT>> clone = new HashSet(listeners);
        for (StateListener<StateT> listener : clone) {
            listener.onStateChanged(state);
        }
    }

    public final synchronized boolean isRegistered() {
        return receiver != null;
    }
}
