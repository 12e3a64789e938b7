/*
 * Streams one event's schedule as a flow; deletes and saves quotes in bulk.
 */
package app.core;

import java.util.List;
import kotlinx.coroutines.flow.Flow;

/**
 * Data access of QuoteDao.
 */
public interface BaseQuoteDao {
    Flow getSchedule(long bonaEventId);

    void deleteAll(List ids);

    void saveAll(List quotes);
}
