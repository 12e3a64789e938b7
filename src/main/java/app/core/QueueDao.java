package app.core;

import java.util.List;

import app.core.hZ0;

/**
 * Bulk inserts and deletes take lists, while getAll and deleteByOwner take an owner id.
 */
public interface QueueDao {

    void insertAll(List entities);

    void deleteAll(List ids);

    QueueEntity2 getById(long id);

    void deleteByOwner(long ownerId);

    hZ0 getAll(long ownerId);

}
