/*
 * Runnable that holds an enabled flag and, only when run, passes it to setEnabled on the
 * controller obtained from its owner.
 */
package app.core;

public final class SetEnabledTask implements Runnable {
    public final TaskOwner owner;
    public final boolean enabled;

    public SetEnabledTask(TaskOwner taskOwner, boolean z) {
        this.enabled = z;
        this.owner = taskOwner;
    }

    @Override // java.lang.Runnable
    public final void run() {
        TaskOwner.getController(this.owner).setEnabled(this.enabled);
    }
}
