/*
 * Writes and deletes parent-link rows and reads parent ids for given ids.
 */
package app.core;

import java.util.List;

/**
 * Data access of InterestParentDao.
 */
public interface InterestParentRepository {
    void insertAll(List list);

    void deleteByOwnerIds(List list);

    List<Long> getParentIds(List<Long> ids);
}
