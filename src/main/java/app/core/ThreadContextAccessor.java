/*
 * Declares a coroutine context element with methods to update and restore thread context. The
 * nested delegates forward fold and plus to CoroutineContext.Element.DefaultImpls, giving
 * implementers the standard element behaviour. getContext returns the combination of the accessor
 * and the given context; it does not look anything up.
 */
package app.core;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public interface ThreadContextAccessor extends CoroutineContext.Element {
    void restoreThreadContext(CoroutineContext context, Object oldState);

    Object updateThreadContext(CoroutineContext context);

    public abstract class ThreadContextDelegates {
        public static Object updateValue(ThreadContextAccessor accessor, Object obj, Function2 function2) {
            return CoroutineContext.Element.DefaultImpls.fold(accessor, obj, function2);
        }

        public static CoroutineContext getContext(ThreadContextAccessor accessor, CoroutineContext context) {
            return CoroutineContext.Element.DefaultImpls.plus(accessor, context);
        }
    }
}
