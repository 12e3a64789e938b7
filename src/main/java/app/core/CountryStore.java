/*
 * Country table access: bulk insert and delete by ids, single and full lookups, and an observable
 * Flow of all rows.
 */
package app.core;

import java.util.List;
import kotlinx.coroutines.flow.Flow;

/**
 * Data access of CountryDao.
 */
public interface CountryStore {
    void insertAll(List<CountryEntity> list);

    List<CountryEntity> getAll();

    CountryEntity getById(long id);

    Flow<List<CountryEntity>> observeAll();

    void deleteByIds(List<Long> list);
}
