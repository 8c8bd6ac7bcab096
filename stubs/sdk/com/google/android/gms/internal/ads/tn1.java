// Stand-in for the Google Play services ads SDK, which no registry serves here: only what the
// app's code calls.
package com.google.android.gms.internal.ads;

import android.content.Context;

import java.util.concurrent.Executor;

/** Reporter: the reports go nowhere here. */
public class tn1 {
    public static tn1 a(Context context, Executor executor) {
        return new tn1();
    }

    public void c(int code, long elapsedMillis, Exception exception) {
    }

    public void g(int code, long elapsedMillis, String detail) {
    }

    public void j(int code, long elapsedMillis) {
    }
}
