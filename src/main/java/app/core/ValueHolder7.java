/*
 * Holds a mutable int count that starts at zero.
 */
package app.core;

public final class ValueHolder7 {
    public int count;

    public ValueHolder7(PlaceholderLoader realLoader) {
    }
}
