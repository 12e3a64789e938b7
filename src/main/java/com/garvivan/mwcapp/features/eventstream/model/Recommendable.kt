package com.garvivan.mwcapp.features.eventstream.model

/**
 * An item that can be recommended.
 *
 * [type] holds one of the type constants declared in the companion object.
 */
interface Recommendable {

    /**
     * Compare against the companion constants. Their values do not follow declaration order:
     * SPEAKER is 0 and EXHIBITOR is 1.
     */
    val type: Int

    companion object {
        /**
         * Represents an exhibitor type with ID of 1.
         */
        const val EXHIBITOR = 1

        /**
         * Represents a speaker type with ID of 0.
         */
        const val SPEAKER = 0

        /**
         * Represents a session type with ID of 2.
         */
        const val SESSION = 2

        /**
         * Represents an attendee type with ID of 3.
         */
        const val ATTENDEE = 3
    }
}
