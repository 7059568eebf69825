/*
 * Dispatches events keyed by int across the whole process. Listeners register per key either for
 * main-thread delivery or for delivery on a cached thread pool. A reverse map from each listener
 * to its registrations lets unregister remove it from every key in one call. Dispatch copies the
 * listener lists under a shared lock, then queues one DispatchRunnable per listener outside that
 * lock.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class EventBus {

	/** 事件监听器,requestCode->监听该事件的listener列表 **/
	private SparseArray<ArrayList<DataListener>> mainThreadListeners = null;
	/**
	 * Holds listeners registered with sticky false; they are called on the thread pool.
	 */
	private SparseArray<ArrayList<DataListener>> passiveListeners = null;

	/**
	 * Records every key and mode each listener registered with, so unregister can find each list
	 * it was added to.
	 */
	private Map<DataListener, ArrayList<Registration>> registrations = null;

	private static EventBus instance = null;
	ExecutorService mExecutorService;

	private Handler mHandler;
	/**
	 * Guards all three maps; every read or write of them happens in blocks synchronized on this
	 * object.
	 */
	private final Object mLock = new Object();

	private EventBus() {
		mainThreadListeners = new SparseArray<ArrayList<DataListener>>();
		passiveListeners = new SparseArray<ArrayList<DataListener>>();
		registrations = new HashMap<DataListener, ArrayList<Registration>>();
		mHandler = new Handler(Looper.getMainLooper());

		mExecutorService = Executors.newCachedThreadPool();
	}

	/**
	 * Creates the single instance on the first call.
	 */
	public static EventBus getInstance() {
		if (instance == null) {
			synchronized (EventBus.class) {
				if (instance == null) instance = new EventBus();
			}
		}

		return instance;
	}

	/**
	 * key:需要注册的事件；
	 * sticky:boolean；true：在主线程回调，false：在线程池中异步回调；
	 * 
	 * @param listener
	 */
	public void register(int key, boolean sticky, DataListener listener) {
		synchronized (mLock) {
			Registration reg = new Registration(key, sticky);

			ArrayList<Registration> regList = registrations.get(listener);
			if (regList == null) {
				regList = new ArrayList<Registration>();
				registrations.put(listener, regList);
			}
			// Duplicates are not checked: registering the same listener twice for a key adds it
			// twice, and each dispatch then calls it twice.
			regList.add(reg);
			if (sticky) {
				ArrayList<DataListener> listeners = mainThreadListeners.get(key);
				if (listeners == null) {
					listeners = new ArrayList<DataListener>();
					mainThreadListeners.put(key, listeners);
				}
				listeners.add(listener);

			} else {
				ArrayList<DataListener> listeners = passiveListeners.get(key);
				if (listeners == null) {
					listeners = new ArrayList<DataListener>();
					passiveListeners.put(key, listeners);
				}
				listeners.add(listener);
			}
		}
	}

	public void unregister(DataListener listener) {
		synchronized (mLock) {
			ArrayList<Registration> regList = registrations.remove(listener);
			// A listener that was never registered, or was already removed, is ignored.
			if (regList == null || regList.size() == 0) return;
			for (Registration reg : regList) {
				if (reg.sticky) {
					ArrayList<DataListener> listeners = mainThreadListeners.get(reg.key);
					// Removes one occurrence per registration, so a listener added twice for a key
					// is fully removed by its two registrations; a list left empty is dropped from
					// the array.
					if (listeners != null && listeners.contains(listener)) {
						listeners.remove(listener);
						if (listeners.size() == 0) {
							mainThreadListeners.remove(reg.key);
						}
					}
				} else {
					ArrayList<DataListener> listeners = passiveListeners.get(reg.key);
					if (listeners != null && listeners.contains(listener)) {
						listeners.remove(listener);
						if (listeners.size() == 0) {
							passiveListeners.remove(reg.key);
						}
					}
				}
			}
		}
	}

	public void dispatch(int key) {
		this.dispatchWithData(key, null);
	}

	/**
	 * Posts an event object; the key is taken from the event's class name.
	 */
	public void post(Object event) {
		// The key is the hash of the event's fully qualified class name, so a listener gets posted
		// events by registering with that same hash; a null event throws NullPointerException.
		this.dispatchWithData(event.getClass().getName().hashCode(), event);
	}

	/** 触发事件 **/
	public void dispatchWithData(int key, Object data) {
		ArrayList<DataListener> listeners;
		ArrayList<DataListener> pool;
		// Copies are taken under the lock so callbacks run without holding it and later register
		// or unregister calls cannot disturb the loops; a listener removed after this point may
		// still get this event.
		synchronized (mLock) {
			listeners = mainThreadListeners.get(key);
			if (listeners != null) listeners = new ArrayList<DataListener>(listeners);
			pool = passiveListeners.get(key);
			if (pool != null) pool = new ArrayList<DataListener>(pool);
		}
		if (listeners != null && listeners.size() > 0) {
			for (DataListener l : listeners) {
				// Each main-thread listener gets its own runnable, posted to the main looper in
				// registration order.
				mHandler.post(new DispatchRunnable(this, l, key, data));
			}
		}
		listeners = pool;
		if (listeners != null && listeners.size() > 0) {
			for (DataListener l : listeners) {
				// Pool listeners run concurrently with each other and with the main-thread ones,
				// so no order between them is kept.
				mExecutorService.execute(new DispatchRunnable(this, l, key, data));
			}
		}
	}


	/**
	 * Records one register call so that unregister knows which array holds the listener.
	 */
	private class Registration {

		int key;
		boolean sticky;

		public Registration(int key, boolean sticky) {
			this.key = key;
			this.sticky = sticky;
		}

	}
}
