// Stand-in for the Google Play services ads SDK, which no registry serves here: only what the
// app's code calls.
package com.google.android.gms.internal.ads;

/** Reads flags: each has its default value here. */
public class it2 {
    private static final it2 instance = new it2();

    public static void a() {
    }

    public static it2 e() {
        return instance;
    }

    public <T> T c(u_2<T> flag) {
        return flag.defaultValue;
    }
}
