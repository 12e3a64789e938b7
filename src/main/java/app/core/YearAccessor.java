/*
 * Singleton property reference that reads and writes the year of a SyncableRecord.
 */
package app.core;

public final class YearAccessor extends PropertyRef {
    public static final YearAccessor instance = new YearAccessor();

    public YearAccessor() {
        super(SyncableRecord.class, "year", "getYear()Ljava/lang/Integer;", 0);
    }

    @Override
    public Object get(Object receiver) {
        return ((SyncableRecord)receiver).getYear();
    }

    /**
     * value must be an Integer or null, and receiver a SyncableRecord, or the casts throw
     * ClassCastException.
     */
    @Override
    public void set(Object receiver, Object value) {
        ((SyncableRecord)receiver).setYear((Integer)value);
    }
}
