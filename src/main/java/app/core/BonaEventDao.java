package app.core;

import java.util.List;

/**
 * Data access of the stored events (bona_event).
 */
public interface BonaEventDao {
    void insert(BonaEventRow event);

    List<BonaEventRow> getAll();

    void deleteByIds(List<Long> ids);
}
