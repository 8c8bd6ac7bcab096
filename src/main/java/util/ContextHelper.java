package util;

import android.content.Context;

public final class ContextHelper {
    /**
     * The application context, or the given context when it has none.
     */
    public static Context getAppContext(Context context) {
        Context appContext = context.getApplicationContext();
        return appContext != null ? appContext : context;
    }
}
