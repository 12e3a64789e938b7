/*
 * Typed lists, so a wrong element type fails at compile time.
 */
package app.core;

import java.util.List;

/**
 * Data access of SessionLocationDao.
 */
public interface SessionLocationDao {
    void insertAll(List<SessionLocation> entities);

    void deleteByOwnerIds(List<Long> ids);
}
