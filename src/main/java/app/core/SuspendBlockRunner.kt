package app.core

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class SuspendBlockRunner(
    private var block: TriFunction<SuspendBlockRunner, Any?, Continuation<Any?>, Any?>,
    private var state: Any?
) : CoroutineStateBase(), Continuation<Any?> {
    /**
     * Starting as this makes the first pass run the block with the runner as its completion, so
     * the block's final value lands in resumeWith.
     */
    private var completion: Continuation<Any?>? = this
    private var result: Result<Any?> = UndecidedMarker.get()

    override suspend fun await(input: Any?): Any? {
        // Parks the caller and its new input; drive then reruns the block with them in a loop
        // instead of nesting calls.
        return suspendCoroutineUninterceptedOrReturn { cont ->
            this.completion = cont
            this.state = input
            COROUTINE_SUSPENDED
        }
    }

    override val context: CoroutineContext
        get() = EmptyCoroutineContext

    /**
     * Clearing completion is what makes drive stop and return or rethrow this result.
     */
    override fun resumeWith(result: Result<Any?>) {
        this.completion = null
        this.result = result
    }

    fun drive(): Any? {
        while (true) {
            val res = result
            val c = completion
            // 1. Fast‑path: no completion means continuation is finished
            if (c == null) {
                return res.getOrThrow()
            }

            // 2. No result yet: run the block with the pending value
            if (res == UndecidedMarker.get()) {
                // Start the block with this runner as its receiver
                val outcome = try {
                    if (block !is BaseContinuationImpl) {
                        CoroutineBase.startUnintercepted(block, this, state, c)
                    } else {
                        block.invoke(this, state, c)
                    }
                } catch (e: Throwable) {
                    // A throwing block is handed to the waiting continuation rather than escaping
                    // drive.
                    c.resumeWith(Result.failure(e))
                    continue
                }

                // 3. Resume the caller unless the block suspended
                if (outcome !== COROUTINE_SUSPENDED) {
                    c.resumeWith(Result.success(outcome))
                }
            } else {
                // 4. A result is ready: hand it to the waiting continuation
                result = UndecidedMarker.get()
                c.resumeWith(res)
            }
        }
    }
}
