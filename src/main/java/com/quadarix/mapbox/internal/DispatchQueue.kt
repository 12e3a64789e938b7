package com.quadarix.mapbox.internal

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class DispatchQueue(
    dispatcher: CoroutineDispatcher = Dispatchers.Default,
) {
    /**
     * With an unlimited buffer, add succeeds whether or not the consumer is idle; blocks offered
     * during a run are queued.
     */
    private val queue = Channel<suspend () -> Unit>(Channel.UNLIMITED)
    private val job = CoroutineScope(dispatcher).launch {
        queue.consumeEach { f ->
            f()
        }
    }

    /**
     * Offers the block to the queue without waiting for it to be taken.
     * Returns null if the block was not accepted.
     */
    fun add(block: suspend () -> Unit): Unit? = runBlocking {
        queue.trySend(block).getOrNull()
    }

    fun stop() {
        // Cancelling the consumer also cancels the channel, so later adds return null.
        job.cancel()
    }
}
