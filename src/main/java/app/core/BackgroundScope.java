package app.core;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public final class BackgroundScope implements HasCoroutineContext
{
    /**
     * The single shared instance. Every call returns the same empty context.
     */
    public static final BackgroundScope instance = new BackgroundScope();


    @Override
    public CoroutineContext getCoroutineContext() {
        return EmptyCoroutineContext.INSTANCE;
    }
}
