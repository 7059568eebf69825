/*
 * Callback that takes a finished Task and maps it to a continuation result.
 */
package app.core;

public interface Continuation<TTaskResult, TContinuationResult> {

    TContinuationResult then(Task<TTaskResult> task);//执行任务的动作
}
