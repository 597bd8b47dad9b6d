// Stand-in for the maker's MyExecutor (Kotlin object): a small pool that runs tasks off the main thread.
package com.jk.camera;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class MyExecutor {
    public static final MyExecutor INSTANCE = new MyExecutor();

    private final ExecutorService pool = Executors.newFixedThreadPool(3, r -> {
        Thread t = new Thread(r, "my-executor");
        t.setDaemon(true);
        return t;
    });

    private MyExecutor() {
    }

    /** The int's meaning is not visible to the callers (0 is passed); every task goes to the same pool. */
    public void execute(int type, Runnable runnable) {
        pool.execute(runnable);
    }

    public void execute(Runnable runnable) {
        pool.execute(runnable);
    }
}
