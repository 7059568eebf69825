/*
 * Callback for an action, reporting its start, a result code with a message, and its finish.
 */
package app.core;

public interface ActionCallback {


	void onStart();

	void onResult(String code, String msg);

	void onFinish();

}
