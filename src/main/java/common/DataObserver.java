package common;

/**
 * Told each new value of a data source it was added to (the downloadable events, a sync result).
 */
public interface DataObserver<T> {
    void onChanged(T value);
}
