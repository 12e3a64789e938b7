/*
 * Wraps a suspending block in a Result and turns any Exception into a failure.
 * CancellationException is rethrown so that cancellation still propagates.
 */
package app.core

import kotlin.coroutines.cancellation.CancellationException

interface ResultRunner {
    suspend fun <T> runCatching(block: suspend () -> T): Result<T> {
        return try {
            Result.success(block())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
