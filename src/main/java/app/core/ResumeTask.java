/*
 * Runnable that resumes its target through Holder with false and its id, then clears the holder's
 * current task and calls clear(null) on getChatMain().
 */
package app.core;

public final class ResumeTask implements Runnable {
    public final TimestampedRecord target;
    public final long id;
    public final Holder holder;

    public ResumeTask(Holder holder, TimestampedRecord target, long id) {
        this.target = target;
        this.id = id;
        this.holder = holder;
    }

    @Override
    public final void run() {
        Holder holder = this.holder;
        Holder.resume(holder, this.target, false, this.id);
        holder.currentTask = null;
        holder.chat.getChatMain().clear(null);
    }
}
