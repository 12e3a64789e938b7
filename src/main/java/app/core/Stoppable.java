/*
 * Contract for a component that reports whether it is active and can be told to stop.
 */
package app.core;

public interface Stoppable {
    boolean isActive();

    void stop();
}
