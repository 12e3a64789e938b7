/*
 * A job coroutine, built with true as the superclass's second flag, that hands each job exception
 * to the context's coroutine exception handler.
 */
package app.core;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;

public class ExceptionHandlingJob extends JobCoroutine {
    public ExceptionHandlingJob(CoroutineContext contextChain, boolean active) {
        super(contextChain, true, active);
    }

    @Override
    public boolean handleJobException(Throwable th) {
        // Returning true reports the exception as handled here.
        CoroutineExceptionHandlerKt.handleCoroutineException(getContext(), th);
        return true;
    }
}
