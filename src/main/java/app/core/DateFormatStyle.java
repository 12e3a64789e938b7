package app.core;

/**
 * How DateFormatter writes a date: each style has an American and a European pattern there.
 */
public enum DateFormatStyle {
    DAY,
    SHORT_DATE,
    DAY_SHORT_DATE,
    HOUR,
    HOUR_INTERVAL,
    DATE_HOUR_INTERVAL,
    FULL_DATE,
    ABBREVIATED_DATE,
    FULL_DATE_HOUR,
    FULL_DATE_NAME,
    ORDINAL,
    ORDINAL_YEAR,
    DAY_LONG,
    DAY_IN_MONTH,
    MONTH,
    FULL_DATE_TIME
}
