// Stand-in for the Google Play services ads SDK, which no registry serves here: only what the
// app's code calls.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class pp1 {
    public pp1(Context context, rd2 data, cp1 callback, boolean enabled) {
    }

    /** Whether the signal source is ready: always here. */
    public boolean i(sp1 kind) {
        return true;
    }
}
