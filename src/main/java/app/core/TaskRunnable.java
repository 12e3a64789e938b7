/*
 * Runnable that, when run, hands its stored dispatcher and task to the static
 * TaskDispatcher.handleTask.
 */
package app.core;

public final class TaskRunnable
        implements Runnable
{
    public final TaskDispatcher dispatcher;
    public final PendingTask2 task;


    public TaskRunnable(TaskDispatcher dispatcher, PendingTask2 task)
    {
        this.dispatcher = dispatcher;
        this.task = task;
    }

    @Override
    public final void run()
    {
        TaskDispatcher.handleTask(dispatcher, task);
    }
}
