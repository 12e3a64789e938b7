package app.core;

/**
 * Declares nullable Integer get and set access to default, minimum and maximum values on a
 * SyncableRecord.
 */
public interface NullableIntAccessor extends SyncableRecord {
    Integer getDefaultValue();

    Integer getMaxValue();

    void setMaxValue(Integer num);

    void setMinValue(Integer num);

    void setDefaultValue(Integer num);

    Integer getMinValue();
}
