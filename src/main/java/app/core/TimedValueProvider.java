/*
 * Returns flows of values at, or after, a given time in milliseconds.
 */
package app.core;

import kotlinx.coroutines.flow.Flow;

public interface TimedValueProvider {
    Flow getValueAt(long timeMillis);
    Flow getValueAfter(long timeMillis);
}
