/*
 * Provides a grouping hook that reports support as true by default. groupMessages only checks that
 * the list is not null and returns a new, empty, insertion-ordered map on each call.
 * createWorkerExecutor supplies a single-thread executor.
 */
package app.core;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.jvm.internal.Intrinsics;

public abstract class MessageGrouper {
    public boolean isSupported() {
        return true;
    }

    public final Map groupMessages(List messages) {
        Intrinsics.checkNotNullParameter(messages, "messages");
        return new LinkedHashMap();
    }

    /**
     * Each call creates a new executor, which the caller owns and must shut down.
     */
    public final ExecutorService createWorkerExecutor() {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Intrinsics.checkNotNullExpressionValue(executor, "newSingleThreadExecutor()");
        return executor;
    }
}
