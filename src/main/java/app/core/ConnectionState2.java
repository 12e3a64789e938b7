package app.core;

/**
 * WebSocket connection states.
 */
public enum ConnectionState2 {
    /**
     * Ordinals follow this order, so reordering the constants changes ordinal() values.
     */
    CONNECTING,
    OPEN,
    CLOSED
}
