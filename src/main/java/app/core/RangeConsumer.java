package app.core;

/**
 * Callback receiving a start and an end integer.
 */
public interface RangeConsumer {
    void accept(int start, int end);
}
