package app.core;

/**
 * Takes a stored value out by key: the value, or null when nothing is stored under it.
 */
public interface ParamRemover {
    Object remove(String key);
}
