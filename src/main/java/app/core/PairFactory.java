/*
 * Builds a new Pair2 on each get call by pulling one value from each of two injected providers and
 * casting both to ValueProvider2. create and newPair are static entry points that wrap the
 * constructors.
 */
package app.core;

import javax.inject.Provider;

public final class PairFactory implements TypedFactory {
    public final Provider first;
    public final Provider second;

    public PairFactory(Provider first, Provider second) {
        this.first = first;
        this.second = second;
    }

    public static PairFactory create(Provider first, Provider second) {
        return new PairFactory(first, second);
    }

    public static Pair2 newPair(ValueProvider2 firstValue, ValueProvider2 secondValue) {
        return new Pair2(firstValue, secondValue);
    }

    @Override
    public Pair2 get() {
        return newPair((ValueProvider2) this.first.get(), (ValueProvider2) this.second.get());
    }
}
