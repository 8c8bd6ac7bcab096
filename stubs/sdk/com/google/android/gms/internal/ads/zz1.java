// Stand-in for the Google Play services ads SDK, which no registry serves here: only what the
// app's code calls.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class zz1 {
    public static ss1 z(String settings, Context context, boolean forceRefresh, int mode) {
        return um1.j(settings, context, forceRefresh);
    }
}
