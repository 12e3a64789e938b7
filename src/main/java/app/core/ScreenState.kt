package app.core

import unnamed.MyJourneyUIItems

/**
 * Screen states of the journey screen. The four singleton states compare equal by type alone;
 * Content does not override equals, so two instances compare by identity.
 */
sealed class ScreenState {

    object ErrorState : ScreenState() {
        override fun toString(): String = "Error"
    }

    object FormState : ScreenState() {
        override fun toString(): String = "Form"
    }

    object LoadingState : ScreenState() {
        override fun toString(): String = "Loading"
    }

    object UpdatingState : ScreenState() {
        override fun toString(): String = "Updating"
    }

    /** The journey list; data is left out (null) unless the items travel with the state. */
    class Content(val showBanner: Boolean, val data: MyJourneyUIItems? = null) : ScreenState()
}
