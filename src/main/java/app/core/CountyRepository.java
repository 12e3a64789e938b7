package app.core;

import java.util.List;

/**
 * Data access of CountyDao.
 */
public interface CountyRepository {
    void insertAll(List counties);

    List findByCountryCode(String countyIsoCode2);

    List getAll();

    County2 findById(long id);

    County2 findByStringId(String id);

    void deleteByIds(List ids);
}
