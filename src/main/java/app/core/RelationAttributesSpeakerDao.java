/*
 * Declares the access to speaker relation attribute rows: inserts, reads by related id or event,
 * recent changes bounded by two updated values and a limit, deletes, and a count. Several reads
 * return each row paired with its speaker, and owner-keyed Flow streams deliver notes and note
 * counts.
 */
package app.core;

import java.util.List;
import kotlinx.coroutines.flow.Flow;

/**
 * Data access of RelationAttributesSpeakerDao.
 */
public interface RelationAttributesSpeakerDao {
    void insert(RelationAttributesSpeakerEntity relationAttributesSpeakerEntity);

    void insertAll(List<RelationAttributesSpeakerEntity> relationAttributesSpeakerEntity);

    List<RelationAttributesSpeakerEntity> getByRelated(long relatedId);

    List<RelationWithSpeaker> getFavoritesByEvent(long bonaEventId);

    String getNoteByRelated(long relatedId);

    Flow observeNotesByOwner(long ownerId);

    List<RelationWithSpeaker> getRecentDeleted(int updated, int updated2, int limit);

    List<RelationWithSpeaker> getRecentUpdated(int updated, int updated2, int limit);

    List<RelationWithSpeaker> getAll();

    void deleteAll();

    void deleteByRelated(long relatedId);

    void deleteByRelatedIds(List<Long> relatedIds);

    void deleteByOwnerAndRelated(long ownerId, List<?> relatedIds);

    long count();

    Flow observeNoteCount(long ownerId);
}
