/*
 * Immutable pair of a TimestampProvider and a values map. Equality works by value against any
 * Settings3 through its getters, with a matching hashCode and toString.
 */
package app.core;

import java.util.Map;

public final class SchedulerConfigImpl extends Settings3 {
    public final TimestampProvider clock;
    public final Map values;

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other instanceof Settings3) {
            Settings3 settings3 = (Settings3) other;
            // No null checks are needed on this side because the constructor rejects null fields.
            // This object's fields act as receivers for the comparison with the other object's
            // getters.
            if (this.clock.equals(settings3.getClock()) && this.values.equals(settings3.getValues())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public TimestampProvider getClock() {
        return this.clock;
    }

    @Override
    public Map getValues() {
        return this.values;
    }

    public int hashCode() {
        // Combines clock and then values with the multiplier 1000003, in the same field order that
        // equals uses.
        return ((this.clock.hashCode() ^ 1000003) * 1000003) ^ this.values.hashCode();
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("SchedulerConfig{clock=");
        builder.append(this.clock);
        builder.append(", values=");
        builder.append(this.values);
        builder.append("}");
        return builder.toString();
    }

    public SchedulerConfigImpl(TimestampProvider clock2, Map values2) {
        // Both arguments are required. A null clock throws NullPointerException with the message
        // Null clock before values is checked, and a null values map throws one with the message
        // Null values.
        if (clock2 != null) {
            this.clock = clock2;
            if (values2 != null) {
                this.values = values2;
                return;
            }
            throw new NullPointerException("Null values");
        }
        throw new NullPointerException("Null clock");
    }
}
