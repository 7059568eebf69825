/*
 * Callback with a single no-argument hook, invoked when some work finishes.
 */
package app.core;

public interface CompletionListener {

    void onComplete();

}
