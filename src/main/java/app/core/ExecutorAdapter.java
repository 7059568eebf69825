/*
 * Public ExecutorBase wrapper around a given Executor, adding nothing of its own.
 */
package app.core;

import android.support.annotation.NonNull;

import java.util.concurrent.Executor;

public class ExecutorAdapter extends ExecutorBase {
    public ExecutorAdapter(@NonNull Executor executor) {
        super(executor);
    }
}
