/*
 * Data-access contract for stored event rows: queries, inserts, pruning by age, the last event,
 * and observable counts and lists.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.Flow;

import java.util.List;

public interface EventDao {
    void deleteAll();
    List getPending();
    List getEvents();
    List getAll();
    void insert(List events);
    void deleteOlderThan(long before);
    void setLast(BonaEventRow event);
    BonaEventRow getLast();
    Flow observeCount();
    Flow observeAll();
    void insertAll(List events);
    default void replaceAll(List newEvents) {
        Intrinsics.checkNotNullParameter(newEvents, "newEvents");
        // Deleting first means only newEvents remain afterwards; the list is checked for null
        // before anything is deleted.
        deleteAll();
        insert(newEvents);
    }
}
