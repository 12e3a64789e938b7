/*
 * Singleton predicate for comparing against a PersistentHashMap; test passes the entry's value and
 * the other map's raw value to Intrinsics.g.
 */
package app.core;

public final class OrderedEntryValueEqualsObject
        implements Function2 {
    public static final OrderedEntryValueEqualsObject INSTANCE = new OrderedEntryValueEqualsObject();

    public final Boolean test(MapEntry entry, Object value) {
        Intrinsics.l(entry, "a");
        return Intrinsics.g(entry.value(), value);
    }

    @Override
    public Object invoke(Object entry, Object value) {
        return test((MapEntry) entry, value);
    }
}
