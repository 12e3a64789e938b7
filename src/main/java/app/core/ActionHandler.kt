package app.core

import kotlinx.coroutines.channels.SendChannel

/**
 * Runs a NavEvent: an intent goes to the intent emitter (the answer is Unit), a screen is sent on
 * the navigation channel without suspending (the answer is trySend's result, which reports a full
 * or closed channel). ActionHandler.java is its decompiled form (it calls trySend by its mangled
 * name, which Java can't) and stays out of the build.
 */
object ActionHandler {
    @JvmStatic
    fun handleAction(event: NavEvent, intentEmitter: EventBusHolder, navigationEmitter: SendChannel<Any?>): Any =
        when (event) {
            is NavEvent.IntentEvent -> {
                intentEmitter.post(event.intent)
                Unit
            }
            is NavEvent.NavScreenEvent -> navigationEmitter.trySend(event.screen)
            else -> throw NoWhenBranchMatchedException()
        }
}
