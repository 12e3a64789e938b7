/*
 * Task runner that checks each task is non-null and hands it to TaskFutures, either to submit or
 * to schedule.
 */
package app.core;

import java.util.concurrent.Future;

public final class TaskSubmitter implements TaskRunner {
    @Override
    public Future submit(BlockingTask task) {
        Intrinsics.checkNotNullParameter(task, "task");
        return TaskFutures.submit(task);
    }

    @Override
    public Future schedule(Task task) {
        Intrinsics.checkNotNullParameter(task, "task");
        return TaskFutures.schedule(task);
    }
}
