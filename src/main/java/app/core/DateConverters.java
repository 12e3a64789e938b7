package app.core;

import androidx.room.TypeConverter;

import java.util.Date;

/**
 * Room converters of MWCDatabase: a date is stored as its epoch milliseconds.
 */
public class DateConverters {
    @TypeConverter
    public static Date fromTimestamp(Long value) {
        return value == null ? null : new Date(value);
    }

    @TypeConverter
    public static Long toTimestamp(Date date) {
        return date == null ? null : date.getTime();
    }
}
