/*
 * Declares a raw-typed bulk insert, a delete by ids, and an observed stream of all rows.
 */
package app.core;

import java.util.List;
import kotlinx.coroutines.flow.Flow;

/**
 * Data access of UpcomingEventDao.
 */
public interface FlowSupplier {
    void insertAll(List events);

    void deleteByIds(List ids);

    Flow observeAll();
}
