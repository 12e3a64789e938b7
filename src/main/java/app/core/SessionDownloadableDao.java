/*
 * Batch deletes keyed by id lists, plus one batch insert; the raw List parameters leave element
 * types unchecked at compile time.
 */
package app.core;

import java.util.List;

/**
 * Data access of SessionDownloadableDao.
 */
public interface SessionDownloadableDao {
    void deleteByOwnerIds(List ids);

    void deleteByRelatedIds(List ids);

    void insertAll(List entities);
}
