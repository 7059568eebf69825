/*
 * Holds a cancel flag that only cancel() sets and nothing here clears, plus a listener that
 * subclasses assign.
 */
package app.core;

public abstract class CancelableRequest {
	private boolean cancelled = false;
	protected ReportListener callback;
	
	public void cancel() {
		cancelled = true;
	}
	public boolean isCancelled() {
		return cancelled;
	}
	public ReportListener getResponse() {
		return callback;
	}
}
