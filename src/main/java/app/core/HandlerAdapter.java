/*
 * Adapts a SourceHandler to UnaryCallback: each argument is cast to SourceWithType and passed with
 * the owner to SourceHandler.handleSource.
 */
package app.core;

public class HandlerAdapter implements UnaryCallback {
    public final SourceHandler owner;

    public HandlerAdapter(SourceHandler owner) {
        this.owner = owner;
    }

    @Override
    public Object invoke(Object p0) {
        return SourceHandler.handleSource(this.owner, (SourceWithType) p0);
    }
}
