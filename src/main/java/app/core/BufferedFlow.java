/*
 * Wraps an upstream flow: collect forwards unchanged, and fuse passes the context, capacity and
 * overflow policy to StateFlowSupport.fuseStateFlow with this wrapper as the source.
 */
package app.core;

public final class BufferedFlow implements ItemFlow, Flow, Fuser {
    public final ItemFlow upstream;
    public final CoroutineJobKey scope;

    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        return this.upstream.collect(collector, continuation);
    }

    public BufferedFlow(ItemFlow upstream, CoroutineJobKey scope) {
        super();
        this.upstream = upstream;
        this.scope = scope;
    }

    @Override
    public Flow fuse(CoroutineName context, int capacity, BufferOverflow onBufferOverflow) {
        return StateFlowSupport.fuseStateFlow(this, context, capacity, onBufferOverflow);
    }
}
