/*
 * Accessors for hour, minute, second, millisecond, day of month and recurrence. Two default
 * methods convert between the millisecond field and a DecimalFraction, passing 9 as the scale in
 * both directions.
 */
package app.core;

public interface TimeSettings {

    /**
     * A null value clears the millisecond field; otherwise the field stores toScaledInt(9) of the
     * value.
     */
    default void setFromTimeValue(DecimalFraction value) {
        setMillisecond(value != null ? Integer.valueOf(value.toScaledInt(9)) : null);
    }

    void setRecurrence(Recurrence recurrence);

    Integer getHour();

    Integer getMinute();

    Integer getDayOfMonth();

    void setDayOfMonth(Integer value);

    Recurrence getRecurrence();

    void setSecond(Integer value);

    void setMillisecond(Integer value);

    void setMinute(Integer value);

    /**
     * Reverses setFromTimeValue by wrapping the stored int with scale 9, and returns null when the
     * field is unset.
     */
    default DecimalFraction toTimeValue() {
        Integer value = getMillisecond();
        if (value != null) {
            return new DecimalFraction(value.intValue(), 9);
        }
        return null;
    }

    Integer getSecond();

    Integer getMillisecond();

    void setHour(Integer value);
}
