/*
 * Runnable that calls Holder.handleState with its owner and a null argument.
 */
package app.core;

public final class StateRunnable implements Runnable {
	public StateRunnable(Holder owner) {
		super();
		this.owner = owner;
	}

	public final Holder owner;

	final public void run() {
		Holder.handleState(this.owner, null);
	}
}
