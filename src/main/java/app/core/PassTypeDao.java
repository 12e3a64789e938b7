/*
 * Inserts, deletes by ids, lists and finds single pass types by id.
 */
package app.core;

import java.util.List;

/**
 * Data access of PassTypeDao.
 */
public interface PassTypeDao {
    void deleteByIds(List ids);

    void insertAll(List passTypes);

    List getAll();

    PassTypeEntity getById(long id);
}
