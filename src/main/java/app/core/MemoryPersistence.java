/*
 * Keeps persisted messages in an in-memory Hashtable keyed by string. open creates a fresh table
 * and drops anything stored before. Every operation except close calls ensureOpen first, which
 * throws MqttPersistenceException until open has run.
 */
package app.core;

import java.util.Enumeration;
import java.util.Hashtable;

import org.eclipse.paho.client.mqttv3.MqttPersistenceException;

public class MemoryPersistence implements PersistenceStore {

    public Hashtable store ;

    @Override
    public void open(String clientId, String serverURI) {
        this.store = new java.util.Hashtable();
    }

    public final void ensureOpen() {
        if (store == null) {
            // sneakyThrow lets the checked MqttPersistenceException leave methods that do not
            // declare it.
            throw sneakyThrow(new MqttPersistenceException());
        }
    }

    @Override
    public void clear() {
        ensureOpen();
        store.clear();
    }

    @Override
    public void close() {
        // Empties the table but keeps it, so later calls still pass ensureOpen.
        if (store != null) {
            store.clear();
        }
    }

    @Override
    public void put(String key, PersistedMessage persistable) {
        ensureOpen();
        // Hashtable throws NullPointerException for a null key or value; a key already present is
        // replaced.
        store.put(key, persistable);
    }

    @Override
    public boolean containsKey(String key) {
        ensureOpen();
        return store.containsKey(key);
    }

    @Override
    public PersistedMessage get(String key) {
        ensureOpen();
        return (PersistedMessage) store.get(key);
    }

    @Override
    public void remove(String key) {
        ensureOpen();
        store.remove(key);
    }

    @Override
    public Enumeration keys() {
        ensureOpen();
        return store.keys();
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased, so the exception is thrown unchanged and no RuntimeException is ever
        // returned.
        throw (T) thrown;
    }
}
