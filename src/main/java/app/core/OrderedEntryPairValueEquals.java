/*
 * Singleton predicate that PersistentOrderedMapBuilder.equals hands to nodeEquals when the other
 * map is also a builder; test returns Intrinsics.g applied to the two entries' values alone.
 */
package app.core;

public final class OrderedEntryPairValueEquals
        implements Function2 {
    public static final OrderedEntryPairValueEquals INSTANCE = new OrderedEntryPairValueEquals();

    public final Boolean test(MapEntry first, MapEntry second) {
        Intrinsics.l(first, "a");
        Intrinsics.l(second, "b");
        return Intrinsics.g(first.value(), second.value());
    }

    @Override
    public Object invoke(Object first, Object second) {
        return test((MapEntry) first, (MapEntry) second);
    }
}
