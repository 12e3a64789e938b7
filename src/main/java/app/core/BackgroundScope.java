package app.core;

public final class BackgroundScope implements HasCoroutineContext
{
    /**
     * The single shared instance. Every call returns the same DefaultDispatchers context.
     */
    public static final BackgroundScope instance = new BackgroundScope();


    @Override
    public ContextChain getCoroutineContext() {
        return DefaultDispatchers.INSTANCE;
    }
}
