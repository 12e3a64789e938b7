/*
 * A handler with a single Continuation-taking execute call; DEFAULT is built once by
 * HandlerFactory from Size2.ZERO.
 */
package app.core;

public interface Handler2 {
    public static final Companion COMPANION = Companion.$$INSTANCE;
    public static final Handler2 DEFAULT = HandlerFactory.create(Size2.ZERO);

    Object execute(Continuation continuation);

    public static final class Companion {
        public static final Companion $$INSTANCE = new Companion();
    }
}
