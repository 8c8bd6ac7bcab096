// Stand-in for the Google Play services ads SDK, which no registry serves here: only what the
// app's code calls.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class bp1 {
    public bp1(Context context, tn1 reporter) {
    }

    public rd2 d() {
        return new rd2();
    }
}
