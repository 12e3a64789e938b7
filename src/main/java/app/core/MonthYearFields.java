/*
 * Holds two shared field descriptors, one over SyncableRecord's year and one over its month
 * number, both created once in the static initializer.
 */
package app.core;

public final class MonthYearFields {
    public static final NumberDescriptor monthField;
    public static final SettingDescriptor yearField;
    public static final MonthYearFields instance;

    public MonthYearFields() {
        super();
    }

    public final NumberDescriptor getMonthField() {
        // Reads the static field through the instance; it is non-null for any call made after
        // class initialization.
        return this.monthField;
    }

    public final SettingDescriptor getYearField() {
        return this.yearField;
    }

    static {
        // instance is assigned before the descriptors, so code that reaches instance during
        // initialization would still see null descriptors.
        MonthYearFields fields = new MonthYearFields();
        instance = fields;
        yearField = new SettingDescriptor(new PropertyAccessor(YearAccessor.instance, null, 2, null), null, null, null, 14, null);
        monthField = new NumberDescriptor(new PropertyAccessor(MonthNumberAccessor.instance, null, 2, null), 1, 12, null, null, null, 56, null);
    }
}
