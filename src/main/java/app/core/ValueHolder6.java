/*
 * Exposes a single int through getValue.
 */
package app.core;

public interface ValueHolder6 {
    int getValue();
}
