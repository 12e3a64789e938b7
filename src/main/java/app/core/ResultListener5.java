package app.core;

/**
 * Callback that receives a single Event2 result.
 */
public interface ResultListener5 {
    void onResult(Event2 e);
}
