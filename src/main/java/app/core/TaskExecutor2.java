/*
 * Lazily created process-wide task runner over an unbounded cached thread pool built with
 * InnerExecutorThreadFactory; execute wraps each command with a task name through TaskNamer before
 * submitting it.
 */
package app.core;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

public class TaskExecutor2 {
    private static TaskExecutor2 instance;

    private ThreadPoolExecutor threadPool;

    private ExecutorAdapter serialExecutor;


    private TaskExecutor2(){
        InnerExecutorThreadFactory factory = new InnerExecutorThreadFactory(this);

        this.threadPool = (ThreadPoolExecutor) Executors.newCachedThreadPool(factory);

        // add an rejected policy, don't throw any exception
        this.threadPool.setRejectedExecutionHandler(new ThreadPoolExecutor.CallerRunsPolicy());

        this.serialExecutor = new ExecutorAdapter(threadPool);
    }

    /**
     * synchronized so concurrent first callers all receive one instance.
     */
    public static synchronized TaskExecutor2 getInstance(){
        if (instance == null){
            instance = new TaskExecutor2();
        }

        return instance;
    }

    public void execute(@NonNull Runnable command, @Nullable String taskName){
        // taskName may be null; how the wrapped command uses it is decided by TaskNamer.
        command = TaskNamer.INSTANCE.wrap(command, taskName);
        threadPool.execute(command);
    }

}
