/*
 * Adapts cp1 callbacks into reporter calls on the owning SignalCollector, turning each start
 * timestamp into elapsed milliseconds.
 */
package ads.signals;

import com.google.android.gms.internal.ads.cp1;

final class SignalCallback implements cp1 {

    private final SignalCollector owner;

    SignalCallback(SignalCollector owner) {
        this.owner = owner;
    }

    @Override
    public final void a(int code, long startMillis, String detail) {
        // For example, a start of 1000 and a current time of 1250 reports 250 ms.
        this.owner.reporter.g(code, System.currentTimeMillis() - startMillis, detail);
    }

    @Override
    public final void b(int code, long startMillis) {
        this.owner.reporter.j(code, System.currentTimeMillis() - startMillis);
    }
}
