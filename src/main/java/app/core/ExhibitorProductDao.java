/*
 * Batch writes of ExhibitorProductEntity rows: insert a list, delete by owner ids.
 */
package app.core;

import java.util.List;

/**
 * Data access of ExhibitorProductDao.
 */
public interface ExhibitorProductDao {
    void insert(List<ExhibitorProductEntity> entities);

    void deleteByOwnerIds(List<Long> ids);
}
