/*
 * Timer task whose execute starts a new thread running the engine dispatcher's scheduler
 * runPending and returns without waiting for that thread.
 */
package app.core;

public final class EngineStartTask extends BaseTimer {
    public final AnalyticsLogger2 engine;

    public EngineStartTask(AnalyticsLogger2 engine, Releasable releasable) {
        super(releasable);
        this.engine = engine;
    }

    @Override
    public final void execute() {
        new Thread(this.engine.dispatcher.getScheduler()::runPending).start();
    }
}
