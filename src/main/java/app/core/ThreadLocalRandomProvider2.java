/*
 * Draws from the calling thread's ThreadLocalRandom, fetched on every call rather than stored, so
 * each thread uses its own generator.
 */
package app.core;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public final class ThreadLocalRandomProvider2 extends RandomProvider {
    @Override
    public Random getImpl() {
        ThreadLocalRandom current = ThreadLocalRandom.current();
        Intrinsics.checkNotNullExpressionValue(current, "current(...)");
        return current;
    }

    @Override
    public int nextInt(int a, int b) {
        // Bounds: a inclusive, b exclusive; a >= b throws.
        return ThreadLocalRandom.current().nextInt(a, b);
    }

    @Override
    public long nextLong(long a, long b) {
        return ThreadLocalRandom.current().nextLong(a, b);
    }
}
