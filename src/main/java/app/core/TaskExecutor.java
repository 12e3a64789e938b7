/*
 * Declares one process call that takes a keyed, sized task configuration and a continuation.
 */
package app.core;

public interface TaskExecutor {

    Object process(final TaskConfig task, final Continuation2 continuation);

    interface TaskConfig {

        public Details2 getKey();

        public Size2 getSize();
    }
}
