// Stand-in for the Google Play services ads SDK, which no registry serves here: only what the
// app's code calls.
package com.google.android.gms.internal.ads;

public class ap2 {
}
