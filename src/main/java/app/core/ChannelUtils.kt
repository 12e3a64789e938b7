package app.core

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.runBlocking

/**
 * Call [SendChannel.trySend] first since it is synchronous,
 * and fallback to [SendChannel.send] only when it fails
 */
@OptIn(InternalCoroutinesApi::class)
fun <T> SendChannel<T>.trySendOrSend(x: T): ChannelResult<Unit> =
    trySend(x).takeUnless { it.isFailure } ?: runBlocking {
        // Any exception from send, such as closure or cancellation, becomes a closed result
        // instead of being thrown.
        runCatching {
            send(x)
        }.fold(
            onSuccess = { ChannelResult.success(Unit) },
            onFailure = { ChannelResult.closed(it) }
        )
    }
