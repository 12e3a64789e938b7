/*
 * Lists seven load kinds, from INITIAL_LOAD through GAP_CHECK, with no fields.
 */
package app.core;

public enum LoadType {
    INITIAL_LOAD,
    LOAD_NEXT,
    LOAD_PREV,
    BACK_SYNC,
    CHANNEL_BACK_SYNC,
    CHANNEL_CHANGE_LOG_SYNC,
    GAP_CHECK
}
