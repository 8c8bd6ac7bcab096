/*
 * Android Application that also serves as a process-wide holder. The single instance is published
 * in onCreate and read through getInstance(). It keeps session fields, a Properties config loaded
 * from text, long values by key, named weak caches and a set of activity lifecycle observers.
 * Config-based getters return empty or false defaults until loadConfig succeeds. None of the
 * shared maps or sets is synchronized.
 */
package com.torratia.j_imsmobile.application;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import app.cache.WeakCache;

import com.garsavan.db.dto.plaf.UserDTO;
import com.torratia.j_imsmobile.ui.activities.ActivityLifecycleObserver;

import java.io.StringReader;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;
import java.util.WeakHashMap;

public class AppHolder extends Application {
    
    private static final String LOG_TAG = AppHolder.class.getSimpleName();

    /**
     * Set only in onCreate, so getInstance() returns null before the platform creates the
     * Application.
     */
    private static AppHolder instance = null;

    // key-value map to store long values
    private HashMap<String, Long> longValues = new HashMap<>();

    private UserDTO user;

    private Properties config;

    private String username;
    private String sessionToken;

    private String deviceId;

    private boolean debugMode;
    private boolean offline;

    private int versionCode;

    private String language;
    private boolean showTimeLocal;
    private boolean showTutorialOnStart;

    /**
     * Registered observers. isLifecycleReady reports an activity as ready only if it is in this
     * set.
     */
    private Set<ActivityLifecycleObserver> lifecycleObservers = new HashSet<>();

    /**
     * Named caches keyed by cache name. putStoredValue creates a WeakCache the first time a name
     * is used.
     */
    WeakHashMap<String, WeakCache> storedValues = new WeakHashMap<>();

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setOffline(boolean offline) {
        this.offline = offline;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setShowTimeLocal(boolean showTimeLocal) {
        this.showTimeLocal = showTimeLocal;
    }

    public void setShowTutorialOnStart(boolean showTutorialOnStart) {
        this.showTutorialOnStart = showTutorialOnStart;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    /**
     * Membership uses the observer's equals and hashCode, so adding the same observer twice keeps
     * one entry.
     */
    public void addLifecycleObserver(ActivityLifecycleObserver observer) {
        if (!lifecycleObservers.contains(observer)) {
            lifecycleObservers.add(observer);
        }
    }

    public String getBaseUrl() {
        // Returns an empty string until loadConfig has built a config. After that it returns the
        // baseUrl property or its built-in default.
        return config != null ? config.getProperty("baseUrl", "https://service.example") : "";
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getAppDeviceId() {
        return deviceId;
    }

    /**
     * The key is the fully qualified class name, so this shares entries with getLongValue under
     * that same string.
     */
    public long getLongValueForClass(Class refClass) {
        return getLongValue(refClass.getName());
    }

    public long getLongValue(String key) {
        // A missing key yields 0, so a stored zero and an absent entry look the same.
        return this.longValues.get(key) != null ? this.longValues.get(key) : 0L;
    }

    public UserDTO getCurrentUser() {
        return user;
    }

    public String getAcronym() {
        // Returns "" with no config, and "NOT SET" when the config lacks the acronym property.
        return config != null ? config.getProperty("acronym", "NOT SET") : "";
    }

    public Properties getConfig() {
        return config;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public String getUsername() {
        return username;
    }

    /**
     * Returns null when no cache has that name, or when the lookup throws, in which case the error
     * is logged.
     */
    public Object getStoredValue(String cacheName, String key) {
        Object ris = null;
        try {
            WeakCache weakCache = storedValues.get(cacheName);
            if (weakCache != null) {
                ris = weakCache.get(key);
            }
        } catch (Exception exc) {
            Log.e(LOG_TAG, exc.getMessage(), exc);
        }
        return ris;
    }

    public String getUserIdentifier() {
        // For example, username "u1" and acronym "XYZ" give "u1@XYZ". Before loadConfig the
        // acronym is "", which gives "u1@". With no username the result is "".
        return username != null ? username + "@" + getAcronym() : "";
    }

    /**
     * True only when the activity implements the observer interface, has been registered through
     * addLifecycleObserver, and reports itself active. A null activity or any thrown error gives
     * false.
     */
    public boolean isLifecycleReady(Activity activity) {
        boolean ris = false;
        if (activity != null) {
            try {
                if (activity instanceof ActivityLifecycleObserver) {
                    if (lifecycleObservers.contains(activity)) {
                        ris = ((ActivityLifecycleObserver) activity).isActive();
                    }
                }
            } catch (Exception exc) {
                Log.e(LOG_TAG, exc.getMessage(), exc);
            }
        }

        return ris;
    }

    public static AppHolder getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public boolean isOffline() {
        return offline;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    public boolean isUnsafeHttpsAllowed() {
        // Only the exact text "true" enables this. A missing config or property gives false.
        return config != null ? config.getProperty("useUnsafeHttps", "false").equals("true") : false;
    }

    /**
     * Errors are logged and swallowed, so a failed put leaves no trace for the caller.
     */
    public void putStoredValue(String cacheName, String key, Object value) {
        try {
            WeakCache weakCache = storedValues.get(cacheName);
            if (weakCache == null) {
                weakCache = new WeakCache();
                storedValues.put(cacheName, weakCache);
            }
            weakCache.put(key, value);
        } catch (Exception exc) {
            Log.e(LOG_TAG, exc.getMessage(), exc);
        }
    }

    public void removeLifecycleObserver(ActivityLifecycleObserver observer) {
        if (lifecycleObservers.contains(observer)) {
            lifecycleObservers.remove(observer);
        }
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void putLongValueForClass(Class refClass, long value) {
        putLongValue(refClass.getName(), value);
    }

    public void putLongValue(String key, long value) {
        this.longValues.put(key, new Long(value));
    }

    public void setUser(UserDTO user) {
        this.user = user;
    }

    /**
     * Null or empty text leaves any previous config in place. Otherwise config is replaced by a
     * new Properties before loading, so a load error is logged and leaves whatever was read up to
     * that point.
     */
    public void loadConfig(String propertiesString) {
        try {
            if (propertiesString != null && !propertiesString.isEmpty()) {
                config = new Properties();
                config.load(new StringReader(propertiesString));
            }
        } catch (Exception exc) {
            Log.e(LOG_TAG, exc.getMessage(), exc);
        }
    }
}
