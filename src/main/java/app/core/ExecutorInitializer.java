/*
 * A shared, stateless function object whose invoke builds a new single-thread ExecutorService on
 * each call; ChannelMessageAdapter passes it to its lazy holder.
 */
package app.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Creates the adapter's single-thread executor on first use.
public final class ExecutorInitializer extends Lambda implements Function0 {
    public static final ExecutorInitializer INSTANCE = new ExecutorInitializer();

    public ExecutorInitializer() {
        // Arity 0 for the Kotlin Lambda base, matching Function0.
        super(0);
    }

    @Override
    public final ExecutorService invoke() {
        return Executors.newSingleThreadExecutor();
    }
}
