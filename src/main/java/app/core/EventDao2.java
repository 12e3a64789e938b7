package app.core;

import kotlinx.coroutines.flow.Flow;

import java.util.List;


public interface EventDao2 {
    Flow countSince(long since);

    /**
     * Removes exactly the given items, unlike the cut-off based deleteOlderThan.
     */
    void delete(List items);

    void deleteOlderThan(long time);

    TopicEntity findByKey(String key);

    Flow loadSince(long since);

    void markSent(List items, long time);
}
