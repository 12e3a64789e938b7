package app.core;

import java.util.List;
import kotlinx.coroutines.flow.Flow;

/**
 * The organiser's upcoming events (the home tab's upcoming events section), as they change.
 */
public interface UpcomingEventsSource {
    Flow<List<UpcomingEventEntity>> getValue();
}
