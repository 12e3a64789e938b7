/*
 * Singleton predicate that PersistentOrderedMapBuilder.equals uses when the other map is a
 * BackingMap; test returns Intrinsics.g over the two entries' values only.
 */
package app.core;

public final class OrderedEntryValueEquals
        implements Function2 {
    public static final OrderedEntryValueEquals INSTANCE = new OrderedEntryValueEquals();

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
