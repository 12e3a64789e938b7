/*
 * Interface for a keyed store whose entries carry a length and type.
 */
package app.core;

public interface Store {
    StoredValue find(String key);
    boolean isOpen();
    boolean contains(String key);
    void putEntry(String key, String value, long length, EntryType type);
}
