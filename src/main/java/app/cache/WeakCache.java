/*
 * Maps string keys to weakly held values, so the garbage collector can reclaim a cached object,
 * after which get returns null.
 */
package app.cache;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class WeakCache {
	Map<String, WeakReference<Object>> cache = new HashMap<String, WeakReference<Object>>();

	public Object get(String key) {
		WeakReference<Object> ref = cache.get(key);
		return ref == null ? null : ref.get();
	}

	public void put(String key, Object object) {
		cache.put(key, new WeakReference<Object>(object));
	}
}
