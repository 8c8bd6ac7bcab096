// Stand-in for Google Play services, which no registry serves here: only what the app's code
// calls.
package com.google.android.gms.common.internal;

import android.content.Context;
import android.content.res.Resources;

/** Reads a string resource of the app by its name. */
public class StringResourceValueReader {
    private final Resources resources;
    private final String packageName;

    public StringResourceValueReader(Context context) {
        resources = context.getResources();
        packageName = context.getPackageName();
    }

    /** Returns null when the app has no string of that name. */
    public String getString(String name) {
        int id = resources.getIdentifier(name, "string", packageName);
        return id == 0 ? null : resources.getString(id);
    }
}
