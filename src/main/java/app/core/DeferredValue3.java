/*
 * Action whose invoke delegates to Store2.createValue with the stored source on every call.
 */
package app.core;

public class DeferredValue3 implements Action {
    public final Store2 source;

    public DeferredValue3(Store2 source) {
        this.source = source;
    }

    @Override
    public Object invoke() {
        return Store2.createValue(source);
    }
}
