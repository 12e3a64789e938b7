/*
 * Wraps a DeferredSource.Entry as a no-argument function whose invoke passes that entry to
 * resolve.
 */
package app.core;

public class DeferredCall2 implements Function0 {
    public final DeferredSource.Entry source;

    public DeferredCall2(DeferredSource.Entry source) {
        this.source = source;
    }

    @Override
    public Object invoke() {
        return ((DeferredSource.Entry) null).resolve(this.source);
    }
}
