/*
 * Declares bulk insert and delete, a by-id lookup returning SponsorEntity, and per-owner delete
 * and Flow queries.
 */
package app.core;

import kotlinx.coroutines.flow.Flow;

import java.util.List;


public interface QueueDao {

    void insertAll(List entities);

    void deleteAll(List ids);

    SponsorEntity getById(long id);

    void deleteByOwner(long ownerId);

    Flow getAll(long ownerId);

}
