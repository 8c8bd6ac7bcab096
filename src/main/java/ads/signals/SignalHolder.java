/*
 * Immutable container filled only by its constructor. core and adapter are public final fields for
 * direct reads, while reporter and store are kept private.
 */
package ads.signals;

import com.google.android.gms.internal.ads.gn;
import com.google.android.gms.internal.ads.jj;
import com.google.android.gms.internal.ads.mf;
import com.google.android.gms.internal.ads.q1_2;
import com.google.android.gms.internal.ads.wp;
import com.google.android.gms.internal.ads.yp2;

public final class SignalHolder {

    public final gn adapter;

    public final wp core;

    private final mf reporter;

    private final q1_2 store;

    public SignalHolder(wp core, gn adapter, jj extra, yp2 secondExtra, mf reporter, q1_2 store) {
        this.core = core;
        this.adapter = adapter;
        this.reporter = reporter;
        this.store = store;
    }
}
