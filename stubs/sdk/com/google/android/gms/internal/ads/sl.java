// Stand-in for the Google Play services ads SDK, which no registry serves here: only what the
// app's code calls.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class sl {
    public static void d(String message, Throwable throwable) {
        Log.e("Ads", message, throwable);
    }
}
