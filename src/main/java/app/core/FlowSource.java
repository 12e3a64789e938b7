package app.core;

import kotlinx.coroutines.flow.Flow;

/**
 * Provides flows for a given value.
 */
public interface FlowSource {

    /**
     * Gets the first flow for the given value.
     *
     * @param date The value.
     * @return The flow.
     */
    Flow firstFlow(long date);

    /**
     * Gets the second flow for the given value.
     *
     * @param date The value.
     * @return The flow.
     */
    Flow secondFlow(long date);

    /**
     * Gets the third flow for the given value.
     *
     * @param date The value.
     * @return The flow.
     */
    Flow thirdFlow(long date);
}
