/*
 * Wraps one element descriptor and reports the fixed type name kotlin.Array.
 */
package app.core;

public final class ArrayDescriptor extends ElementDescBase {
    public ArrayDescriptor(GA3 elementDesc) {
        // The second argument passed to the base is always null here.
        super(elementDesc, null);
    }

    @Override
    public String h() {
        return "kotlin.Array";
    }
}
