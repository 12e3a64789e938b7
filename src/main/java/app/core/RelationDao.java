/*
 * Declares storage operations on favorite relation rows: inserts, full and keyed lookups, two
 * Flow-returning lookups for observing changes, deletes, a count, and two paged queries taking
 * limit, offset and activity mode.
 */
package app.core;

import kotlinx.coroutines.flow.Flow;

import java.util.List;


public interface RelationDao {
    public void insert(final FavoriteInfo relation);

    public void insertAll(final List<FavoriteInfo> relations);

    public List findAll();

    public String getNote(final String ownerId);

    public List findAllByRelatedId(final String relType);

    public Flow findById(final long relatedId);

    public Flow findByRelatedId(final long relatedId);

    public void deleteAll();

    public void deleteByRelatedId(final String relType);

    public void deleteRelated(final long ownerId, final List<String> relatedIds);

    public long count();

    public List queryPage(final int limit, final int offset, final int activityMode);

    public List queryFiltered(final int limit, final int offset, final int activityMode);
}
