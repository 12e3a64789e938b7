/*
 * Declares the inserts, reads and deletes on session relation attribute rows, keyed by owner and
 * related id. Methods returning Flow give ongoing streams of counts, notes and favourite times,
 * and the List methods give one-off reads. The raw List and Flow types leave element types
 * unchecked at compile time.
 */
package app.core;

import java.util.List;
import kotlinx.coroutines.flow.Flow;

/**
 * Data access of RelationAttributesSessionDao.
 */
public interface RelationAttributesSessionDao {
    void insertOne(RelationAttributesSessionEntity relationAttributesSessionEntities);

    void insertAll(List relationAttributesSessionEntities);

    Flow observeFavoriteCount(long relatedId);

    String getNoteByRelatedId(long relatedId);

    Flow observeNote(long relatedId);

    void deleteByRelatedId(long relatedId);

    void deleteByOwnerAndRelatedIds(long ownerId, List relatedIds);

    void deleteByRelatedIds(List relatedIds);

    void deleteAll();

    List getByRelatedId(long relatedId);

    List getAll();

    List getFavoritesForEvent(long eventId);

    Flow observeNoteCount(long ownerId);

    Flow<List<FavoriteSessionTimeInfo>> observeFavoriteSessionTimes(long eventId);

    List getRecentlyUpdated(int from, int to, int limit);

    List getRecentlyDeleted(int from, int to, int limit);

    Flow observeNamedNotes(long ownerId);

    long countUpdated();
}
