/*
 * Suspends for a Duration by converting it to whole nanoseconds and asking a DelayProvider to
 * resume the continuation later. The coroutine's own interceptor is used when it implements
 * DelayProvider; otherwise DefaultDelayProvider supplies one.
 */
@file:JvmName("DelayUtils")

package app.core

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.time.Duration
import kotlin.time.Duration.Companion.nanoseconds
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Suspends the coroutine until it is cancelled; it never resumes normally.
 */
internal suspend fun awaitResumption(): Nothing {
	suspendCancellableCoroutine<Nothing> {}
}


private suspend fun delayNanos(timeNanos: Long) {
	// Zero and negative values return at once without suspending.
	if (timeNanos <= 0L) return // don't delay
	return suspendCancellableCoroutine sc@{ cont: CancellableContinuation<Unit> ->
		// if timeNanos is Long.MAX_VALUE then it never resumes
		if (timeNanos < Long.MAX_VALUE) {
			getDelayProvider(cont.context).scheduleResume(timeNanos, cont)
		}
	}
}

private fun getDelayProvider(context: CoroutineContext): DelayProvider {
	val element = context[ContinuationInterceptor]
	val delayProvider = if (element is DelayProvider) element else null
	return delayProvider ?: DefaultDelayProvider.get()
}

suspend fun delayDuration(duration: Duration) = delayNanos(
	duration.toNanosClamped()
)

/**
 * inWholeNanoseconds clamps out-of-range values, so positive infinity gives Long.MAX_VALUE and
 * waits forever, and negative infinity gives Long.MIN_VALUE and returns immediately.
 */
private fun Duration.toNanosClamped(): Long = when {
	isInfinite() -> (this + 999_999L.nanoseconds).inWholeNanoseconds
	else -> inWholeNanoseconds
}
