/*
 * Adapts a Registry into an Invokable whose invoke call defers to Registry.computeValue for the
 * registry it was built with.
 */
package app.core;

public class BoundSupplier implements Invokable {
    public final Registry source;

    public BoundSupplier(Registry source) {
        this.source = source;
    }

    @Override
    public Object invoke() {
        return Registry.computeValue(this.source);
    }
}
