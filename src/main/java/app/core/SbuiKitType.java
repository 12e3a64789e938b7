/*
 * Enum with one constant carrying a fixed text label.
 */
package app.core;

public enum SbuiKitType {
    DEFAULT("SBUIKIT");

    public final String label;

    SbuiKitType(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
