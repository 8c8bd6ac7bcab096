/*
 * Wraps a signal delegate that is created once, on a background executor or inline, and forwards
 * view, touch and signal-string calls to it. The constructor reads flags to choose a mode and
 * checks readiness, then starts run(). run() builds the primary or secondary delegate, releases
 * initLatch and drops the context and config references. The string calls c and g block on
 * initLatch until setup finishes. The event calls b and f never block: with no delegate yet, they
 * queue into pendingEvents, which the next call that finds a delegate replays in arrival order.
 */
package ads.signals;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.internal.ads.az0;
import com.google.android.gms.internal.ads.bp1;
import com.google.android.gms.internal.ads.il;
import com.google.android.gms.internal.ads.it2;
import com.google.android.gms.internal.ads.j0_2;
import com.google.android.gms.internal.ads.pp1;
import com.google.android.gms.internal.ads.rd2;
import com.google.android.gms.internal.ads.sl;
import com.google.android.gms.internal.ads.sp1;
import com.google.android.gms.internal.ads.ss1;
import com.google.android.gms.internal.ads.tn1;
import com.google.android.gms.internal.ads.u_2;
import com.google.android.gms.internal.ads.um1;
import com.google.android.gms.internal.ads.vl;
import com.google.android.gms.internal.ads.zz1;
import com.google.android.gms.internal.ads.zzazn;

import java.util.List;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;

public final class SignalCollector implements ss1, Runnable {
    /**
     * Read from flag j0_2.i1. When it is true and delegateReady is false, effectiveMode forces
     * az0.a whatever mode holds.
     */
    private final boolean flagEnabled;
    private final boolean delegateReady;
    private final Executor executor;
    // Events received before a delegate exists; replayed once one is available.
    private final List<Object[]> pendingEvents = new Vector();
    /**
     * Set by run() on whichever thread executes it. getDelegate picks one of the two on each call,
     * so the reference not chosen may stay null.
     */
    private final AtomicReference<ss1> primaryDelegate = new AtomicReference<>();
    private final AtomicReference<ss1> secondaryDelegate = new AtomicReference<>();
    /**
     * az0.b when setting j0_2.k1 is 1 or 2, otherwise az0.a. run() may lower it to az0.a if the
     * secondary delegate cannot be built.
     */
    private int mode;
    // Released once run() has finished setting up the delegate.
    private CountDownLatch initLatch;
    private Context context;
    /**
     * Package-visible so SignalCallback and SignalTask report timings and failures through this
     * same instance.
     */
    final tn1 reporter;
    private zzazn config;
    /**
     * appContext and configSnapshot are final copies that outlive run(), which nulls context and
     * config. SignalTask reads these because it may run after that.
     */
    final Context appContext;
    final zzazn configSnapshot;

    public SignalCollector(Context context, zzazn config) {
        this.initLatch = new CountDownLatch(1);
        this.context = context;
        this.appContext = context;
        this.config = config;
        this.configSnapshot = config;
        this.executor = Executors.newCachedThreadPool();
        this.reporter = tn1.a(this.context, this.executor);
        this.flagEnabled = it2.e().c(j0_2.i1).booleanValue();
        int intValue = it2.e().c(j0_2.k1).intValue();
        // For example, k1 = 2 gives az0.b, while 0 or 3 gives az0.a.
        this.mode = (intValue == 1 || intValue == 2) ? az0.b : az0.a;
        Context sourceContext = this.context;
        bp1 provider = new bp1(sourceContext, this.reporter);
        SignalCallback signalCallback = new SignalCallback(this);
        Context checkContext = this.context;
        rd2 data = provider.d();
        u_2<Boolean> flagKey = j0_2.j1;
        // Computed before run() starts, so effectiveMode sees its final value from the first call.
        this.delegateReady = new pp1(checkContext, data, signalCallback, it2.e().c(flagKey).booleanValue()).i(sp1.a);
        // With j0_2.y1 on, setup always goes to vl.a. Otherwise it runs inline when il.w() is
        // false, so the constructor returns with the delegate set and initLatch already released.
        if (it2.e().c(j0_2.y1).booleanValue()) {
            vl.a.execute(this);
        } else {
            it2.a();
            if (il.w()) {
                vl.a.execute(this);
            } else {
                this.run();
            }
        }
    }

    /**
     * Prefers the application context and falls back to the given context when
     * getApplicationContext returns null.
     */
    static Context appContextOf(Context context) {
        Context applicationContext = context.getApplicationContext();
        return applicationContext == null ? context : applicationContext;
    }

    private final void setDelegate(ss1 delegate) {
        this.primaryDelegate.set(delegate);
    }

    /**
     * Returns null until run() has set the reference for the current effective mode, including
     * when run() only filled the other one.
     */
    private final ss1 getDelegate() {
        return effectiveMode() == az0.b ? this.secondaryDelegate.get() : this.primaryDelegate.get();
    }

    /**
     * Blocks until run() counts down. On interrupt it logs and returns false, so callers answer
     * with an empty string instead of throwing.
     */
    private final boolean awaitInit() {
        try {
            this.initLatch.await();
            return true;
        } catch (InterruptedException e) {
            sl.d("Interrupted during GADSignals creation.", e);
            return false;
        }
    }

    /**
     * Replays queued events while holding the list's lock, so concurrent b or f calls that queue
     * must wait. Length-1 entries are motion events, length-3 entries are the integers from b, and
     * any other length is skipped. The list is cleared only when a delegate existed.
     */
    private final void flushPendingEvents() {
        ss1 delegate = getDelegate();
        synchronized (this.pendingEvents) {
            if (!this.pendingEvents.isEmpty() && delegate != null) {
                for (Object[] event : this.pendingEvents) {
                    if (event.length == 1) {
                        delegate.f((MotionEvent) event[0]);
                    } else if (event.length == 3) {
                        delegate.b((Integer) event[0], (Integer) event[1], (Integer) event[2]);
                    }
                }
                this.pendingEvents.clear();
            }
        }
    }

    /**
     * For example, flagEnabled true with delegateReady false yields az0.a even if mode is az0.b;
     * otherwise mode is returned unchanged.
     */
    private final int effectiveMode() {
        return !this.flagEnabled || this.delegateReady ? this.mode : az0.a;
    }

    /**
     * Does not wait for setup; a view passed before the delegate exists is dropped, not queued.
     */
    @Override
    public final void a(View view) {
        ss1 delegate = getDelegate();
        if (delegate != null) {
            delegate.a(view);
        }
    }

    @Override
    public final void b(int first, int second, int third) {
        ss1 delegate = getDelegate();
        if (delegate != null) {
            // Flushing first keeps queued events ahead of this one at the delegate.
            flushPendingEvents();
            delegate.b(first, second, third);
            return;
        }
        this.pendingEvents.add(new Object[]{first, second, third});
    }

    @Override
    public final String c(Context context) {
        if (!awaitInit()) {
            return "";
        }
        ss1 delegate = getDelegate();
        if (delegate == null) {
            return "";
        }
        flushPendingEvents();
        // Reached only after setup and a flush; every earlier failure returns an empty string
        // instead.
        return delegate.c(appContextOf(context));
    }

    /**
     * Unlike c and g, this answers at once and returns an empty string if setup has not yet
     * produced a delegate.
     */
    @Override
    public final String d(Context context, View view, Activity activity) {
        ss1 delegate = getDelegate();
        return delegate == null ? "" : delegate.d(context, view, activity);
    }

    @Override
    public final String e(Context context, String str, View view) {
        // Same path as g, with no activity.
        return g(context, str, view, null);
    }

    @Override
    public final void f(MotionEvent motionEvent) {
        ss1 delegate = getDelegate();
        if (delegate != null) {
            flushPendingEvents();
            delegate.f(motionEvent);
            return;
        }
        this.pendingEvents.add(new Object[]{motionEvent});
    }

    @Override
    public final String g(Context context, String str, View view, Activity activity) {
        if (!awaitInit()) {
            return "";
        }
        ss1 delegate = getDelegate();
        if (delegate == null) {
            return "";
        }
        flushPendingEvents();
        return delegate.g(appContextOf(context), str, view, activity);
    }

    /**
     * Needs context and config to still be set, which is true only until this method's finally
     * block has run once.
     */
    @Override
    public final void run() {
        boolean forceRefresh = false;
        try {
            boolean configEnabled = this.config.e;
            // forceRefresh becomes true only when flag j0_2.z0 is off and config.e is true.
            if (!it2.e().c(j0_2.z0).booleanValue() && configEnabled) {
                forceRefresh = true;
            }
            if (effectiveMode() == az0.a) {
                setDelegate(zz1.z(this.config.b, appContextOf(this.context), forceRefresh, this.mode));
                // Mode az0.b with effective mode az0.a means the flag blocked the secondary path,
                // so the secondary work is still started on the executor through SignalTask.
                if (this.mode == az0.b) {
                    this.executor.execute(new SignalTask(this, forceRefresh));
                }
            } else {
                long currentTimeMillis = System.currentTimeMillis();
                try {
                    this.secondaryDelegate.set(um1.j(this.config.b, appContextOf(this.context), forceRefresh));
                } catch (NullPointerException e) {
                    // Fall back to the primary delegate if the secondary one cannot be created.
                    this.mode = az0.a;
                    setDelegate(zz1.z(this.config.b, appContextOf(this.context), forceRefresh, this.mode));
                    // Reports code 2031 with the milliseconds spent before the failure.
                    this.reporter.c(2031, System.currentTimeMillis() - currentTimeMillis, e);
                }
            }
        } finally {
            // Runs even when delegate creation throws, so callers waiting in awaitInit are always
            // released. The references are cleared afterwards, which is why SignalTask uses the
            // final snapshot fields.
            this.initLatch.countDown();
            this.context = null;
            this.config = null;
        }
    }
}
