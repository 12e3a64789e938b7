package app.core;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineScope;

public final class BackgroundScope implements CoroutineScope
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
