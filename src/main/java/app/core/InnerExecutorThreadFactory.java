/*
 * Creates plain threads named with a counter that starts at 1, giving InnerExecutor_thread_1,
 * InnerExecutor_thread_2 and so on. The atomic counter keeps names distinct when threads are
 * created concurrently. The executor reference is only stored.
 */
package app.core;

import android.support.annotation.NonNull;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

class InnerExecutorThreadFactory implements ThreadFactory {
  
    final TaskExecutor2 executor;
    private AtomicInteger threadCount;
    
    InnerExecutorThreadFactory(TaskExecutor2 executor) {
      this.executor = executor;
      this.threadCount = new AtomicInteger(0);
    }

    @Override
    public Thread newThread(@NonNull Runnable r) {
      
        String threadName = "InnerExecutor_thread_" + threadCount.incrementAndGet();
        Thread result = new Thread(r, threadName);
        
        return result; 

    }

}
