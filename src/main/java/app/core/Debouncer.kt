package app.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Utility to schedule a coroutine of run with [scope] with a delay of [delay] in
 * milliseconds.
 *
 *
 * Each call to [debounce] cancels any previous schedule.
 */
class Debouncer(private val scope: CoroutineScope) {

    /**
     * Only the latest job is kept, which is all that needs cancelling.
     */
    private var pendingJob: Job? = null

    /**
     * Schedules a coroutine to be run with the given [scope]. The coroutine is
     * cancelled from any current schedule and run after [delay] in milliseconds.
     *
     *
     * if this method is called multiple times, a new coroutine will be scheduled on each call,
     * and all previous scheduled coroutines will be cancelled.
     *
     * @param delay the delay in milliseconds of the scheduled coroutine.
     * @param action the action to run after the delay.
     *
     */
    fun debounce(delay: Long, action: Runnable) {
        // Cancelling during the delay means the earlier action never runs; one already running is
        // not stopped, since run() does not suspend.
        pendingJob?.cancel()
        pendingJob = scope.launch {
            delay(delay)
            action.run()
        }
    }

    companion object

}
