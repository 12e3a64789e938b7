/*
 * Runnable that releases a job and then either reposts itself to the job's handler while
 * ProfileState says to defer, or resets the owning timer to zero and ticks it again if it was
 * active.
 */
package app.core;

public final class ReschedulingTask implements Runnable {

    public final Releasable job;
    public final BaseTimer owner;

    public ReschedulingTask(BaseTimer owner, Releasable job) {
        this.job = job;
        this.owner = owner;
    }

    @Override
    public final void run() {
        Releasable localJob = job;
        localJob.release();

        if (ProfileState.shouldDefer()) {
            localJob.getHandler().post(this);
        } else {
            BaseTimer o = owner;
            // Active state is captured before the reset, so the tick decision uses the pre-reset
            // state.
            boolean active = o.isActive();
            BaseTimer.reset(o, 0L);
            if (active) {
                o.tick();
            }
        }
    }
}
