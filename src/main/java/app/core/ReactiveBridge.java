/*
 * Adapts a SourceAdapter through FlowOps and returns it as a DataFlow.
 */
package app.core;

public abstract class ReactiveBridge {
    public static final DataFlow asFlow(SourceAdapter source) {
        return FlowOps.toDataFlow(FlowOps.adapt(source));
    }
}
