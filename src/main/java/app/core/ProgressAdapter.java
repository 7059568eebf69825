/*
 * Adapts ProgressListener to a TypedCallback by forwarding every progress report unchanged.
 */
package app.core;

class ProgressAdapter implements ProgressListener {
	final OkHttpRequestImpl client;
	final TypedCallback callback;

	ProgressAdapter(OkHttpRequestImpl client, TypedCallback callback) {
		this.client = client;
		this.callback = callback;
	}

	@Override
	public void onProgress(long totalBytes, long remainingBytes, boolean done) {
		callback.onProgress(totalBytes, remainingBytes, done);
	}

}
