/*
 * Keeps update settings in a string-keyed map and reports whether only asset updates are set,
 * writing defaults before the read whenever the loaded flag reads false.
 */
package app.config;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Configuration for the app update creation.
 */
public final class UpdateConfig {
    private final Map<String, Object> config = new HashMap<>();
    private final AtomicBoolean loaded = new AtomicBoolean(false);

    private synchronized void setDefaults() {
        config.put("assetOnlyUpdates", false);
    }

    /** Returns whether only asset updates are configured. */
    public synchronized boolean isAssetOnlyUpdates() {
        if (!loaded.get()) {
            setDefaults();
        }
        Object isAssetOnlyUpdates = config.get("assetOnlyUpdates");
        // A missing or non-Boolean entry yields false.
        return isAssetOnlyUpdates instanceof Boolean && (Boolean) isAssetOnlyUpdates;
    }
}
