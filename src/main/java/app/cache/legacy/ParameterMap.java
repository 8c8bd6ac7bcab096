/*
 * Wraps a private string-keyed hash map, exposed only through lookup by key.
 */
package app.cache.legacy;

import java.util.HashMap;

@Deprecated
public final class ParameterMap implements com.google.ads.mediation.NetworkExtras {

    private final HashMap<String, Object> map = new HashMap<>();

    public final Object get(String key) {
        return map.get(key);
    }

}
