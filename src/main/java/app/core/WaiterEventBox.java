/*
 * Immutable box around one ItemListener; its toString prints the listener inside WaiterEB(...).
 */
package app.core;

public final class WaiterEventBox {
    public final ItemListener waiter;

    public WaiterEventBox(ItemListener itemListener) {
        this.waiter = itemListener;
    }

    public String toString() {
        return "WaiterEB(" + this.waiter + ')';
    }
}
