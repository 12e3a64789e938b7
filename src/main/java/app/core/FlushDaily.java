/*
 * Adapts a StatManager as a one-argument callback: invoke casts its argument to a List and hands
 * it through delegateFlush to the manager's onStatFlushed, returning that ApiResult2.
 */
package app.core;

import java.util.List;

public final class FlushDaily extends FunctionReferenceBase implements UnaryCallback {
    public FlushDaily(Object receiver) {
        super(1, receiver, StatManager.class, "onStatFlushed", "onStatFlushed(Ljava/util/List;)Lcom/sendbird/android/auth/internal/utils/Response;", 0);
    }

    /**
     * The receiver kept by the base class is cast to StatManager on every call, so any other
     * receiver type throws ClassCastException.
     */
    public final ApiResult2 invokeFlush(List stats) {
        return StatManager.delegateFlush((StatManager) this.receiver, stats);
    }

    @Override
    public Object invoke(Object argument) {
        List stats = (List)argument;
        return this.invokeFlush(stats);
    }
}
