/*
 * Passes the context to the superclass before the Preconditions4 check, and its final shutdown
 * calls release on the instance AppContainer2.getInstance returns.
 */
package app.core;

public abstract class AbstractSession extends BaseRequest implements Releasable {
    public AbstractSession(ComponentContext params) {
        super(params);
        Preconditions4.checkNotNull(params);
    }

    @Override
    public final void shutdown() {
        AppContainer2.getInstance().release();
    }
}
