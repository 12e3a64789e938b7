/*
 * Provides the process-wide default dispatcher, a PooledDispatcher whose pool sizes, keep-alive
 * time and name all come from SchedulerSettings. It cannot be closed, and it skips building a
 * limited view when the requested parallelism is no smaller than the core pool.
 */
package app.core;

public final class DefaultDispatcher extends PooledDispatcher {

    public static final DefaultDispatcher INSTANCE = new DefaultDispatcher();

    public DefaultDispatcher() {
        super(SchedulerSettings.corePoolSize, SchedulerSettings.maxPoolSize, SchedulerSettings.idleWorkerKeepAliveNs, SchedulerSettings.defaultSchedulerName);
    }


    @Override
    public void close() {
        // Callers cannot shut down the pool that every user of INSTANCE shares.
        throw new UnsupportedOperationException("Dispatchers.Default cannot be closed");
    }


    @Override
    public AppCoroutineContext limitedParallelism(int i, String str) {
        ParallelismLimits.checkParallelism(i);
        // With a core pool of 8, a request for 8 or more is delegated to
        // ParallelismLimits.namedOrThis, while a request for 4 goes to the inherited limiting
        // logic.
        if (i >= SchedulerSettings.corePoolSize) {
            return ParallelismLimits.namedOrThis(this, str);
        }
        return super.limitedParallelism(i, str);
    }

    @Override
    public String toString() {
        return "Dispatchers.Default";
    }
}
