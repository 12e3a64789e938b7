package app.core;

/**
 * Keys of the maps the combined searches return: one list per kind of result, and the pattern searched for.
 */
public enum SearchKeys {
    EXHIBITOR, SESSION, SPEAKER, POI, PATTERN
}
