// Stand-in for the Google Play services ads SDK, which no registry serves here: only what the
// app's code calls.
package com.google.android.gms.internal.ads;

public interface cp1 {
    void a(int code, long elapsedMillis, String detail);

    void b(int code, long elapsedMillis);
}
