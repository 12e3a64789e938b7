package app.core

// A value that is either a segment or the CLOSED marker.
internal fun wrap(value: Any?) = value

/**
 * Throws on CLOSED; any other non-segment value fails the cast.
 */
internal fun asSegment(x: Any?): ConcurrentSegment<*> =
    if (x === CLOSED) error("Does not contain segment") else x as ConcurrentSegment<*>

internal fun isClosedMarker(value: Any?) = value === CLOSED
