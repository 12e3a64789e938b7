package app.core;

import java.util.List;

/**
 * Data access of SessionExhibitorDao.
 */
public interface SessionExhibitorDao {
    void insertAll(List entities);

    void deleteByOwnerIds(List ids);
}
