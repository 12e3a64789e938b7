/*
 * Adapts an ObjectSource into a UnaryCallback: each invoked value is passed, with the stored
 * source, to ObjectFunctionHelper.apply, and its result is returned.
 */
package app.core;

public class ObjectFunctionAdapter implements UnaryCallback {
    public final ObjectSource source;

    public ObjectFunctionAdapter(ObjectSource source) {
        this.source = source;
    }

    @Override
    public Object invoke(Object value) {
        return ObjectFunctionHelper.apply(this.source, value);
    }
}
