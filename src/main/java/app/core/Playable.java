/*
 * Start, pause and clear control, plus state queries and a conflict check.
 */
package app.core;

public interface Playable {
    void clear();

    boolean conflictsWith(Playable pending);

    boolean isActive();

    boolean isComplete();

    boolean isPaused();

    boolean isRunning();

    void pause();

    void start();
}
