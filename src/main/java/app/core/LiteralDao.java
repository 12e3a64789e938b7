package app.core;

import java.util.List;

/**
 * Single-method callback; the list is raw, so callers decide the element type.
 */
public interface LiteralDao {
    void onResult(List items);

    /** The literals of one event. */
    List getByEventId(long eventId);

    /** The literals of the given events. */
    List getByEventIds(List eventIds);
}
