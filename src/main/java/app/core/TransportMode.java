/*
 * Two transport modes with lowercase labels; allValues returns a new array of both in declaration
 * order.
 */
package app.core;

public enum TransportMode {
    SEA("sea"),
    GROUND("ground");

    public final String label;

    public static final TransportMode[] allValues() {
        return new TransportMode[]{SEA, GROUND};
    }

    TransportMode(String label) {
        this.label = label;
    }

    public final String getLabel() {
        return this.label;
    }

}
