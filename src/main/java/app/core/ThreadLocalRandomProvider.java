/*
 * Supplies each calling thread its own Random through RandomThreadLocal, created on that thread's
 * first call.
 */
package app.core;

import java.util.Random;

public final class ThreadLocalRandomProvider extends RandomProvider {
    public final RandomThreadLocal threadRandom = new RandomThreadLocal();

    @Override
    public Random getRandom() {
        Object random = this.threadRandom.get();
        Intrinsics.checkNotNullExpressionValue(random, "get(...)");
        return (Random) random;
    }
}
