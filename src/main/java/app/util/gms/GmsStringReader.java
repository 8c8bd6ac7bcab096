/*
 * Reads a string resource by its name with the Play services StringResourceValueReader built for
 * the given context; only a Resources.NotFoundException is caught.
 */
package app.util.gms;

import android.content.Context;
import android.content.res.Resources;

import com.google.android.gms.common.internal.StringResourceValueReader;

public final class GmsStringReader {


    // Returns null when the string resource is not found.
    public static String readString(Context context, String gmsStringName) {
        try {
            StringResourceValueReader reader = new StringResourceValueReader(context);

            return reader.getString(gmsStringName);

        } catch (Resources.NotFoundException e) {
            return null;
        }

    }
}
