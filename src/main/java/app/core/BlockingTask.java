/*
 * Adapts a blocking execute() that may throw into a Callable. The callable runs invokeSafely, so
 * callers get null instead of any Exception.
 */
package app.core;

import com.sendbird.android.exception.SendbirdException;

import java.io.IOException;
import kotlin.jvm.internal.Intrinsics;
import java.util.concurrent.Callable;

public abstract class BlockingTask {
    public static final Object invokeSafely(BlockingTask this$0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");

        try {
            return this$0.execute();
        } catch (Exception e) {
            Logger6.logException(e);
            return null;
        }
    }

    public abstract Object execute() throws SendbirdException, IOException, InterruptedException;

    public final Callable asCallable() {
        final BlockingTask this$0 = this;
        return () -> invokeSafely(this$0);
    }
}
