/*
 * Contract to load a recyclable resource or check that one exists; both may throw IOException.
 */
package app.core;

import java.io.IOException;

public interface Fetcher {

    RecyclableResource fetch(Object pool, int mSize, int customClearColor, LoadOptions tileCount) throws IOException;

    boolean exists(Object node, LoadOptions flowLayer) throws IOException;
}
