package app.core

import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Consuming variant: the channel is cancelled once emission stops, whether it ended normally or by
 * failure.
 */
suspend fun <T> FlowCollector<T>.emitAll(channel: ReceiveChannel<T>) {
    emitElements(channel, true)
}

// Emits every element received from the channel; when consuming, the channel is cancelled afterwards with the failure, if any.
private suspend fun <T> FlowCollector<T>.emitElements(channel: ReceiveChannel<T>, consume: Boolean) {
    ensureActive()
    var cause: Throwable? = null
    try {
        for (element in channel) {
            emit(element)
        }
    } catch (exception: Throwable) {
        // Keep the failure so the finally block can pass it as the cancellation cause before it
        // propagates.
        cause = exception
        throw exception
    } finally {
        if (consume) channel.cancelAfterConsume(cause)
    }
}

fun <T> ReceiveChannel<T>.asReceivingFlow(): Flow<T> = ChannelBackedFlow(this, false)

/**
 * Differs from asReceivingFlow only by the consume flag.
 */
fun <T> ReceiveChannel<T>.asConsumingFlow(): Flow<T> = ChannelBackedFlow(this, true)
