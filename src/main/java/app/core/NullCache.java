/*
 * Implements FileCache with no storage: fileFor always returns null, and store and clear do
 * nothing.
 */
package app.core;

import java.io.File;

public class NullCache implements FileCache {
    @Override
    public File fileFor(Key2 key) {
        return null;
    }

    @Override
    public void store(Key2 key, FileCache.Content value) {
    }

    @Override
    public void clear() {
    }
}
