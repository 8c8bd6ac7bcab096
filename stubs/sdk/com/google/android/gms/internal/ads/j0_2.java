// Stand-in for the Google Play services ads SDK, which no registry serves here: only what the
// app's code calls.
package com.google.android.gms.internal.ads;

/** The flags the signal collector reads, all off. */
public final class j0_2 {
    public static final u_2<Boolean> i1 = new u_2<>(false);
    public static final u_2<Boolean> j1 = new u_2<>(false);
    public static final u_2<Integer> k1 = new u_2<>(0);
    public static final u_2<Boolean> y1 = new u_2<>(false);
    public static final u_2<Boolean> z0 = new u_2<>(false);
}
