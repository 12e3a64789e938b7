package app.core;

import app.core.W11;

public abstract class SchedulerHolder {
    /**
     * Read once from the dependency container when this class initializes.
     */
    public static final W11 scheduler = DependencyContainer.instance.scheduler;

    public static final W11 getScheduler() {
        return scheduler;
    }
}
