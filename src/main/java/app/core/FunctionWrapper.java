/*
 * Adapts an ItemProcessor to UnaryCallback: invoke casts its argument to ProcessorItem and runs
 * ItemProcessor.process on the delegate.
 */
package app.core;

public class FunctionWrapper implements UnaryCallback {
    public final ItemProcessor delegate;

    public FunctionWrapper(ItemProcessor delegate) {
        this.delegate = delegate;
    }

    @Override
    public Object invoke(Object obj) {
        return ItemProcessor.process(this.delegate, (ProcessorItem) obj);
    }
}
