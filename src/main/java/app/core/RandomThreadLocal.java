/*
 * Thread-local holder that gives each thread its own new Random.
 */
package app.core;

import java.util.Random;

public final class RandomThreadLocal extends ThreadLocal {

    @Override
    public Random initialValue() {
        return new Random();
    }
}
