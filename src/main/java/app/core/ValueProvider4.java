/*
 * Supplies a ValueSource through its single getter, getSource.
 */
package app.core;

public interface ValueProvider4 {
    ValueSource getSource();
}
