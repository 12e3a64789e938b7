/*
 * Static entry points that forward every call unchanged to FlowBuilders or ValueAwaiter and add no
 * logic of their own. newFlow and newStateFlow take a coroutine context holder, a context chain, a
 * launch mode and a suspend block. awaitValue and collectValue run a block in a context chain. The
 * WithDefaults variants pass their extra int and Object through as they are, so their meaning is
 * left to the target methods.
 */
package app.core;

public abstract class CoroutineFlows {
    public static final AsyncResult newFlow(HasCoroutineContext hasCoroutineContext, ContextChain contextChain, LaunchMode launchMode, SuspendBlock suspendBlock) {
        return FlowBuilders.newFlow(hasCoroutineContext, contextChain, launchMode, suspendBlock);
    }

    public static AsyncResult newFlowWithDefaults(HasCoroutineContext hasCoroutineContext, ContextChain contextChain, LaunchMode launchMode, SuspendBlock suspendBlock, int i, Object obj) {
        return FlowBuilders.newFlowWithDefaults(hasCoroutineContext, contextChain, launchMode, suspendBlock, i, obj);
    }

    /**
     * Takes the same arguments as newFlow but returns a CoroutineJobKey instead of an AsyncResult.
     */
    public static final CoroutineJobKey newStateFlow(HasCoroutineContext hasCoroutineContext, ContextChain contextChain, LaunchMode launchMode, SuspendBlock suspendBlock) {
        return FlowBuilders.newStateFlow(hasCoroutineContext, contextChain, launchMode, suspendBlock);
    }

    public static CoroutineJobKey newStateFlowWithDefaults(HasCoroutineContext hasCoroutineContext, ContextChain contextChain, LaunchMode launchMode, SuspendBlock suspendBlock, int i, Object obj) {
        return FlowBuilders.newStateFlowWithDefaults(hasCoroutineContext, contextChain, launchMode, suspendBlock, i, obj);
    }

    public static final Object awaitValue(ContextChain contextChain, SuspendBlock suspendBlock) {
        return ValueAwaiter.awaitValue(contextChain, suspendBlock);
    }

    public static Object awaitValueWithDefaults(ContextChain contextChain, SuspendBlock suspendBlock, int i, Object obj) {
        return ValueAwaiter.awaitValueWithDefaults(contextChain, suspendBlock, i, obj);
    }

    public static final Object collectValue(ContextChain contextChain, SuspendBlock suspendBlock, Continuation2 continuation2) {
        return FlowBuilders.collectValue(contextChain, suspendBlock, continuation2);
    }
}
