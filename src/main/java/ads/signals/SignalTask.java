/*
 * Background job that builds the secondary signal component from the collector's retained config
 * and application context, then calls q() on it. A NullPointerException is reported with code 2027
 * and the elapsed milliseconds instead of escaping.
 */
package ads.signals;

import com.google.android.gms.internal.ads.um1;

final class SignalTask implements Runnable {

    private final SignalCollector owner;

    private final boolean forceRefresh;

    SignalTask(SignalCollector owner, boolean forceRefresh) {
        this.owner = owner;
        this.forceRefresh = forceRefresh;
    }

    @Override
    public final void run() {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            um1.j(
                    this.owner.configSnapshot.b,
                    SignalCollector.appContextOf(this.owner.appContext),
                    this.forceRefresh).q();
        } catch (NullPointerException e) {
            this.owner.reporter.c(2027, System.currentTimeMillis() - currentTimeMillis, e);
        }
    }
}
