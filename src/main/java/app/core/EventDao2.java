package app.core;

import java.util.List;

import app.core.hZ0;

public interface EventDao2 {
    hZ0 countSince(long since);

    /**
     * Removes exactly the given items, unlike the cut-off based deleteOlderThan.
     */
    void delete(List items);

    void deleteOlderThan(long time);

    TopicEntity findByKey(String key);

    hZ0 loadSince(long since);

    void markSent(List items, long time);
}
