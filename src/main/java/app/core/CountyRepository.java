/*
 * County table access over raw lists, with lookups by country code, numeric id or string id.
 */
package app.core;

import java.util.List;

/**
 * Data access of CountyDao.
 */
public interface CountyRepository {
    void insertAll(List counties);

    List findByCountryCode(String countyIsoCode2);

    List getAll();

    CountyRow findById(long id);

    CountyRow findByStringId(String id);

    void deleteByIds(List ids);
}
