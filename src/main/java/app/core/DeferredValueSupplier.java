/*
 * Runs SessionState3.Holder.resolve on the held source each time invoke is called; nothing is
 * computed at construction.
 */
package app.core;

public class DeferredValueSupplier implements Function0 {
    public final SessionState3.Holder source;

    public DeferredValueSupplier(SessionState3.Holder source) {
        this.source = source;
    }

    @Override
    public Object invoke() {
        return SessionState3.Holder.resolve(this.source);
    }
}
