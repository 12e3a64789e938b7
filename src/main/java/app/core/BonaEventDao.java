package app.core;

import java.util.List;

/**
 * Data access of the stored events (bona_event).
 */
public interface BonaEventDao {
    void insert(BonaEvent2 event);

    List<BonaEvent2> getAll();

    void deleteByIds(List<Long> ids);
}
