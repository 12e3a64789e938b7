package app.core;

/**
 * Reports exactly one of two outcomes: cancellation, or a result object.
 */
public interface ResultCallback6 {
    void onCancelled();

    void onResult(Object obj);
}
