/*
 * Declares bulk insert, delete by list, and delete by a long session id.
 */
package app.core;

import java.util.List;

public interface SessionDownloadableStore {
    void insertAll(List list);

    void deleteAll(List list);

    void deleteBySessionId(long j);
}
