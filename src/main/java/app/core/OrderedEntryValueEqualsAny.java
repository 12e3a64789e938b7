/*
 * Singleton predicate for comparing against a PersistentHashMapBuilder; test passes the entry's
 * value and the raw second argument to Intrinsics.g.
 */
package app.core;

public final class OrderedEntryValueEqualsAny
        implements Function2 {
    public static final OrderedEntryValueEqualsAny INSTANCE = new OrderedEntryValueEqualsAny();

    public final Boolean test(MapEntry entry, Object value) {
        Intrinsics.l(entry, "a");
        return Intrinsics.g(entry.value(), value);
    }

    @Override
    public Object invoke(Object entry, Object value) {
        return test((MapEntry) entry, value);
    }
}
