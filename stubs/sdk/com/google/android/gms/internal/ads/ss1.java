// Stand-in for the Google Play services ads SDK, which no registry serves here: only what the
// app's code calls.
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

/** A source of ad signals. */
public interface ss1 {
    void a(View view);

    void b(int first, int second, int third);

    String c(Context context);

    String d(Context context, View view, Activity activity);

    String e(Context context, String str, View view);

    void f(MotionEvent motionEvent);

    String g(Context context, String str, View view, Activity activity);
}
