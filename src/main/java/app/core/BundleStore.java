/*
 * Keeps two in-memory maps keyed by a hash string, one of cached bundles and one of states, behind
 * a single lazily created instance. All lookups and removals are synchronized on that instance.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class BundleStore {

	private Context mContext;

	private Map<String, CachedBundle> bundleCache;
	private Map<String, StateHolder.State> stateCache;

	private static BundleStore instance;

	private BundleStore(Context context) {
		mContext = context;
		bundleCache = new HashMap<String, CachedBundle>();
		stateCache = new HashMap<String, StateHolder.State>();
	}

	/**
	 * The context from the first call is stored; contexts passed on later calls are ignored.
	 */
	public static synchronized BundleStore getInstance(Context context) {
		if (instance == null) {
			instance = new BundleStore(context);
		}
		return instance;
	}

	public synchronized CachedBundle getBundle(String hash) {

		// A null or empty hash returns null without touching the map.
		if (TextUtils.isEmpty(hash)) {
			return null;
		}

		return bundleCache.get(hash);

	}

	public synchronized void removeBundle(String hash) {

		// A null or empty hash is a no-op.
		if (TextUtils.isEmpty(hash)) {
			return;
		}

		bundleCache.remove(hash);
	}

	public synchronized StateHolder.State getState(String hash) {

		if (TextUtils.isEmpty(hash)) {
			return null;
		}

		return stateCache.get(hash);

	}

	public synchronized void removeState(String hash) {

		if (TextUtils.isEmpty(hash)) {
			return;
		}

		stateCache.remove(hash);
	}


}
