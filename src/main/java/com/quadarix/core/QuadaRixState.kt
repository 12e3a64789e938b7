package com.quadarix.core

/**
 * The numeric state rises through initialization to READY at 7; the synchronization error sits
 * apart at -1.
 */
enum class QuadaRixState(val state: Int) {
    /**
     * QuadaRix is not ready.
     */
    DATA_SYNCHRONIZATION_ERROR(-1),
    /**
     * The QuadaRix is not initialised
     */
    NOT_INITIALIZED(0),
    /**
     * QuadaRix is initializing
     */
    INITIALIZING(1),
    /**
     * QuadaRix is resolving the gateway
     */
    INITIALIZING_RESOLVING_GATEWAY(2),
    /**
     * QuadaRix is synchronizing data in initialization step.
     */
    INITIALIZING_RESOLVING_GATEWAY_SYNCHRONIZING(3),
    /**
     * No data has been synchronized.
     */
    NO_DATA_SYNCHRONIZED(4),
    /**
     * QuadaRix is synchronizing app user roles.
     */
    APPUSERROLES_SYNCHRONIZING(5),
    /**
     * QuadaRix is synchronizing data.
     */
    DATA_SYNCHRONIZING(6),
    /**
     * QuadaRix is ready.
     */
    READY(7);

    companion object {
        /**
         * Gets string representation of the QuadaRixState object's state
         */
        @JvmStatic
        fun getStateNameDebug(state: QuadaRixState): String {
            // The when has no else, so adding a constant stops compilation until it gets a name
            // here; each name is the constant with a STATE_ prefix.
            return when (state) {
                NOT_INITIALIZED -> "STATE_NOT_INITIALIZED"
                INITIALIZING -> "STATE_INITIALIZING"
                INITIALIZING_RESOLVING_GATEWAY -> "STATE_INITIALIZING_RESOLVING_GATEWAY"
                INITIALIZING_RESOLVING_GATEWAY_SYNCHRONIZING -> "STATE_INITIALIZING_RESOLVING_GATEWAY_SYNCHRONIZING"
                NO_DATA_SYNCHRONIZED -> "STATE_NO_DATA_SYNCHRONIZED"
                APPUSERROLES_SYNCHRONIZING -> "STATE_APPUSERROLES_SYNCHRONIZING"
                DATA_SYNCHRONIZING -> "STATE_DATA_SYNCHRONIZING"
                READY -> "STATE_READY"
                DATA_SYNCHRONIZATION_ERROR -> "STATE_DATA_SYNCHRONIZATION_ERROR"
            }
        }
    }
}
