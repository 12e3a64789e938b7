package com.quadarix.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Simple solution to execute compute tasks in order.
 */
class SerialExecutor {
    private final ExecutorService executor;

    public SerialExecutor() {
        // One worker thread runs tasks strictly in submission order. This class never shuts it
        // down.
        this.executor = Executors.newSingleThreadExecutor();
    }

    public void execute(Runnable command) {
        this.executor.execute(command);
    }
}
