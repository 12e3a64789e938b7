package app.core;

import java.util.List;

/**
 * Data access of ExhibitorInterestDao.
 */
public interface InterestDao {
    void insertAll(List list);

    void deleteByOwnerIds(List list);
}
