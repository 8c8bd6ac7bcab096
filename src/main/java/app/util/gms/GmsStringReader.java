package app.util.gms;

import android.content.Context;
import android.content.res.Resources;

import com.google.android.gms.common.internal.h_2;

public final class GmsStringReader {


    // Returns null when the string resource is not found.
    public static String readString(Context context, String gmsStringName) {
        // Only Resources.NotFoundException is caught; any other exception from the reader reaches
        // the caller.
        try {
            h_2 reader = new h_2(context);

            return reader.a(gmsStringName);

        } catch (Resources.NotFoundException e) {
            return null;
        }

    }
}
