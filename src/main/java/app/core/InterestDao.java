package app.core;

import java.util.List;

/**
 * Data access of ExhibitorInterestDao: the exhibitors' interest links, and the interests (interest table with its
 * parent links and topic) that the profile and interest screens read. The interest table holds no dates, so the
 * callers' now matches every stored interest.
 */
public interface InterestDao {
    void insertAll(List list);

    void deleteByOwnerIds(List list);

    InterestWithRelations findById(long id);

    /** The parent ids of the given interests, one per parent link. */
    List<Long> findParentIds(List<Long> interestIds);

    List<InterestWithRelations> findByParent(long parentId, long now);

    List<InterestWithRelations> findByLabel(String label, long now);

    /** The interest interestId when it has a link to parentId (any interest when parentId is null). */
    List<InterestWithRelations> queryByFilter(long interestId, Long parentId, long now);

    /** The children of aoi that have no link to the four other parents, ordered by label. */
    List<InterestWithRelations> findInterests(long aoi, long aor, long jfu, long passtype, long cma, long now);

    /** Those of findInterests whose id is among interestIds. */
    List<InterestWithRelations> findProfileInterests(long aoi, long aor, long jfu, long passtype, long cma, List<Long> interestIds, long now);
}
