// Stand-in for the Google Play services ads SDK, which no registry serves here: only what the
// app's code calls.
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

/** A signal source that gathers nothing: its signals are empty. */
public class um1 implements ss1 {
    public static um1 j(String settings, Context context, boolean forceRefresh) {
        return new um1();
    }

    public void q() {
    }

    @Override
    public void a(View view) {
    }

    @Override
    public void b(int first, int second, int third) {
    }

    @Override
    public String c(Context context) {
        return "";
    }

    @Override
    public String d(Context context, View view, Activity activity) {
        return "";
    }

    @Override
    public String e(Context context, String str, View view) {
        return "";
    }

    @Override
    public void f(MotionEvent motionEvent) {
    }

    @Override
    public String g(Context context, String str, View view, Activity activity) {
        return "";
    }
}
