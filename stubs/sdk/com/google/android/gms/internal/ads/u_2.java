// Stand-in for the Google Play services ads SDK, which no registry serves here: only what the
// app's code calls.
package com.google.android.gms.internal.ads;

/** A flag with its default value. */
public class u_2<T> {
    final T defaultValue;

    public u_2(T defaultValue) {
        this.defaultValue = defaultValue;
    }
}
