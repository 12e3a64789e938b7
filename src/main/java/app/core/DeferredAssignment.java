/*
 * Runnable that, when run, replaces the holder's state with a value from Holder.createState
 * applied to that same holder.
 */
package app.core;

public final class DeferredAssignment implements Runnable {
    public final Holder holder;

    public DeferredAssignment(Holder holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        Holder holder = this.holder;
        holder.state = Holder.createState(holder);
    }
}
