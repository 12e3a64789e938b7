/*
 * Singleton property reference that reads and writes the month number of a SyncableRecord.
 */
package app.core;

public final class MonthNumberAccessor extends PropertyRef {
    public static final MonthNumberAccessor instance = new MonthNumberAccessor();

    public MonthNumberAccessor() {
        super(SyncableRecord.class, "monthNumber", "getMonthNumber()Ljava/lang/Integer;", 0);
    }

    @Override
    public Object get(Object receiver) {
        return ((SyncableRecord)receiver).getMonthNumber();
    }

    /**
     * receiver must be a SyncableRecord and value an Integer or null; any other type throws
     * ClassCastException.
     */
    @Override
    public void set(Object receiver, Object value) {
        ((SyncableRecord)receiver).setMonthNumber((Integer)value);
    }
}
