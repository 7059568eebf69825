/*
 * Callbacks for one download's start, success, failure and progress updates.
 */
package app.core;

public interface DownloadListener {

	public void onStart();

	public void onSuccess();

	public void onFailure();

	public void onProgress(int progress);
}
