/*
 * Storage contract for schedule entries: bulk save, bulk delete by ids, and a per-user Flow of the
 * schedule.
 */
package app.core;

import kotlinx.coroutines.flow.Flow;

import java.util.List;

public interface ScheduleStore {
    void deleteAll(List ids);

    Flow getSchedule(long user);

    void saveAll(List list);
}
