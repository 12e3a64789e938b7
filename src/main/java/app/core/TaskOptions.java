/*
 * Holds fixed task settings (priority, daemon flag and executor) that Builder assembles. The
 * constructor discards its marker and callback arguments, so getListener always returns null, and
 * equals and hashCode treat the listener slot as a constant null.
 */
package app.core;

import java.util.concurrent.Executor;

public class TaskOptions {
    public final int priority;
    public final boolean daemon;
    public final Executor executor;

    public final int getPriority() {
        return priority;
    }

    public final BaseDataMarker getListener() {
        return null;
    }

    public final Executor getExecutor() {
        return executor;
    }

    public final boolean isDaemon() {
        return daemon;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof TaskOptions)) {
            return false;
        }
        TaskOptions taskOptions = (TaskOptions)other;
        return priority == taskOptions.priority && daemon == taskOptions.daemon && BundleUtils.objectsEqual(executor, taskOptions.executor) && BundleUtils.objectsEqual(null, null);
    }


    @Override
    public int hashCode() {
        return BundleUtils.hashAll(priority, daemon, executor, null);
    }

    public TaskOptions(int priority, boolean daemon, Executor executor, BaseDataMarker marker, TaskCallback callback) {
        this.priority = priority;
        this.daemon = daemon;
        this.executor = executor;
    }

    public static class Builder {
        public boolean daemon;
        public Executor executor;
        /**
         * Fields are set directly; daemon and executor stay false and null unless assigned.
         */
        public int priority = 0;

        public TaskOptions build() {
            return new TaskOptions(priority, daemon, executor, null, null);
        }

        // Combines the first flag with any further ones
        public Builder addFlags(int flag, final int... flags) {
            // Each call replaces the earlier priority: addFlags(1, 4) gives 5, and a later
            // addFlags(2) leaves 2.
            priority = flag;
            if (flags != null)
                for (int i = 0; i < flags.length; i++)
                    priority |= flags[i];

            return this;
        }
    }
}
