/*
 * Declares Flow lookups relative to a time: before, after, or nearest.
 */
package app.core;

import kotlinx.coroutines.flow.Flow;

public interface TimeConverter {
    Flow getBefore(long time);

    Flow getAfter(long time);

    Flow getNearest(long time);

}
