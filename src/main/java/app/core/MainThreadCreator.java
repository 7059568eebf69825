/*
 * Builds the GeolocationClient singleton on the main thread and wakes a thread waiting in
 * getInstance.
 */
package app.core;

final class MainThreadCreator implements Runnable {

	@Override
	public void run() {
		synchronized (GeolocationClient.sLock) {
			if (GeolocationClient.instance == null) {
				GeolocationClient.instance = new GeolocationClient();
			}
			
			// Each waiting thread posted its own creator, so each notify pairs with one waiter;
			// later creators find the instance already set and only notify.
			GeolocationClient.sLock.notify();
		}
	}
}
