/*
 * Forwards each invoke call to CallbackHost.handle together with the stored host, casting the
 * argument to CallbackEvent.
 */
package app.core;

public class CallbackAdapter implements UnaryCallback {
    /**
     * Host passed back to CallbackHost.handle on every invoke.
     */
    public final CallbackHost host;

    public CallbackAdapter(CallbackHost callbackHost) {
        this.host = callbackHost;
    }
    @Override
    public Object invoke(Object t) {
        // A non-CallbackEvent argument fails here with ClassCastException.
        return CallbackHost.handle(this.host, (CallbackEvent) t);
    }
}
