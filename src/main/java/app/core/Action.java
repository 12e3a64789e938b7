package app.core;

/**
 * The Action interface represents a function.
 */
public interface Action {
    /**
     * Takes no arguments and returns nothing; any result travels through side effects.
     */
    void run();
}
