/*
 * Creates a new ObjectPair from the two values, keeping their order.
 */
package app.core;

public abstract class PairFactory2 {
    public static final ObjectPair pairOf(Object first, Object second) {
        return new ObjectPair(first, second);
    }
}
