package app.core;

import kotlinx.coroutines.flow.Flow;

import java.util.List;


/**
 * Data access for relation rows, mostly keyed by related id, owner or type.
 */
public interface RelationDao {
    public void insert(final FavoriteInfo relation);

    public void insertAll(final List relations);

    public List findAll();

    public String findOwnerIdOf(final String ownerId);

    public List findByType(final String relType);

    public Flow findById(final long relatedId);

    public Flow findEntryByRelatedId(final long relatedId);

    public void deleteAll();

    public void deleteByType(final String relType);

    /**
     * Deletes one owner's rows whose related id is in the list. ExhibitorFavorites passes the
     * owner of the first relation.
     */
    public void deleteRelated(final long ownerId, final List relatedIds);

    public long count();

    public List queryPage(final int limit, final int offset, final int activityMode);

    public List queryFiltered(final int limit, final int offset, final int activityMode);
}
