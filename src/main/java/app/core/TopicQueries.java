/*
 * Declares TopicEntity operations: insert, lookup by key, counting and loading since a time as
 * Flows, marking a list with a time, and deleting by age.
 */
package app.core;

import kotlinx.coroutines.flow.Flow;

import java.util.List;


public interface TopicQueries {
    Flow countSince(long since);

    void insert(List items);

    void deleteOlderThan(long time);

    TopicEntity findByOriginId(String key);

    Flow loadSince(long since);

    void markSent(List items, long time);
}
