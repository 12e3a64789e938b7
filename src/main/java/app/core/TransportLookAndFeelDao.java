/*
 * Declares bulk insert, delete by ids, and lookup of an event's transport look and feel.
 */
package app.core;

import java.util.List;

/**
 * Data access of TransportLookAndFeelDao.
 */
public interface TransportLookAndFeelDao {
    void insert(List<TransportLookAndFeelEntity> list);

    void deleteByIds(List<Long> list);

    TransportLookAndFeelEntity findByBonaEventId(long bonaEventId);
}
