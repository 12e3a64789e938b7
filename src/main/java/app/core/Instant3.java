/*
 * Represents an instant as whole epoch seconds plus a nanosecond part. It provides ordering,
 * equality, and conversion to and from epoch milliseconds. The Companion's ofEpochMilli and
 * ofEpochSecond normalize the nanosecond part and clamp results outside MIN..MAX to those bounds,
 * whereas the constructor throws for out-of-range seconds. toEpochMilli saturates at the long
 * limits instead of wrapping around. Text conversion in both directions is delegated to
 * ParseTextUtils.
 */
package app.core;

import java.io.Serializable;

/**
 * A point on the time-line, stored as seconds since the epoch and a nanosecond adjustment.
 */
public final class Instant3 implements Comparable, Serializable {
    public static final Companion Companion = new Companion(null);
    /**
     * MIN and MAX hold the lowest and highest seconds the constructor accepts, and MAX carries the
     * largest nanos value, 999,999,999.
     */
    public static final Instant3 MIN = new Instant3(-31557014167219200L, 0);
    public static final Instant3 MAX = new Instant3(31556889864403199L, 999999999);
    public final long seconds;
    /**
     * Added on top of seconds even when seconds is negative. For example, seconds -1 with nanos
     * 500,000,000 is half a second before the epoch.
     */
    public final int nanos;

    public int compareWith(Instant3 other) {
        Intrinsics.checkNotNullParameter(other, "other");
        // Seconds decide the order, and nanos only break ties. For example, (5, 0) sorts before
        // (5, 1).
        int seconds = Intrinsics.compare(this.seconds, other.seconds);
        return seconds != 0 ? seconds : Intrinsics.compare(this.nanos, other.nanos);
    }

    public final long getEpochSecond() {
        return this.seconds;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj instanceof Instant3) {
            Instant3 that = (Instant3) obj;
            if (this.seconds == that.seconds) {
                if (this.nanos == that.nanos) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result = Long.hashCode(this.seconds);
        result = result + this.nanos * 51;
        return result;
    }

    public final int getNano() {
        return this.nanos;
    }

    /** Converts to epoch milliseconds, clamping to Long.MIN_VALUE / Long.MAX_VALUE on overflow. */
    public final long toEpochMilli() {
        long epochSecond = this.seconds;
        long totalMillis;
        long secondsPlusOne;
        long millisOfSecond;
        long sum;
        // Positive seconds multiply directly. For example, seconds 2 with nanos 3,000,000 gives
        // 2000 + 3 = 2003.
        if (epochSecond >= 0L) {
            if (epochSecond == 1L) {
                totalMillis = 1000L;
            } else if (epochSecond == 0L) {
                totalMillis = 0L;
            } else {
                totalMillis = epochSecond * 1000L;
                // Dividing the product back by 1000 and getting a different value shows that the
                // multiplication overflowed.
                if (totalMillis / (long)1000 != epochSecond) {
                    return Long.MAX_VALUE;
                }
            }

            millisOfSecond = (long)(this.nanos / 1000000);
            sum = totalMillis + millisOfSecond;
            // An addition overflows only when both operands share a sign and the sum's sign
            // differs from theirs; in that case the result saturates.
            if ((totalMillis ^ sum) < 0L && (millisOfSecond ^ totalMillis) >= 0L) {
                return Long.MAX_VALUE;
            } else {
                return sum;
            }
        } else {
            // For negative seconds, the code multiplies seconds + 1 and then adds a millisecond
            // part that is always negative. For example, seconds -1 with nanos 500,000,000 gives 0
            // * 1000 + (500 - 1000) = -500.
            secondsPlusOne = epochSecond + 1L;
            if (secondsPlusOne == 1L) {
                totalMillis = 1000L;
            } else if (secondsPlusOne == 0L) {
                totalMillis = 0L;
            } else {
                totalMillis = secondsPlusOne * 1000L;
                if (totalMillis / (long)1000 != secondsPlusOne) {
                    return Long.MIN_VALUE;
                }
            }

            // The range here is -1000..-1, because nanos / 1,000,000 lies in 0..999 for normalized
            // nanos.
            millisOfSecond = (long)(this.nanos / 1000000 - 1000);
            sum = totalMillis + millisOfSecond;
            if ((totalMillis ^ sum) < 0L && (millisOfSecond ^ totalMillis) >= 0L) {
                return Long.MIN_VALUE;
            } else {
                return sum;
            }
        }
    }

    @Override
    public String toString() {
        return ParseTextUtils.formatInstant(this);
    }

    @Override
    public int compareTo(Object o) {
       return this.compareWith((Instant3)o);
    }

    public Instant3(long seconds, int nanos) {
        this.seconds = seconds;
        this.nanos = nanos;

        // Only the seconds are range-checked here; nanos is stored as given.
        if (!(-31557014167219200L <= this.seconds && this.seconds < 31556889864403200L)) {
            String message = "Instant exceeds minimum or maximum instant";
            throw new IllegalArgumentException(message.toString());
        }
    }

    public static final Instant3 getMaxValue() {
        return MAX;
    }

    public static final Instant3 getMinValue() {
        return MIN;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {}

        public final Instant3 ofEpochMilli(long epochMilli) {
            // Floor division and floor modulo keep nanos non-negative. For example, -1 ms gives
            // seconds -1 and nanos 999,000,000.
            long seconds = Math.floorDiv(epochMilli, (long)1000);
            int nanos = (int)(Math.floorMod(epochMilli, (long)1000) * (long)1000000);
            // Seconds outside the allowed range return MIN or MAX instead of throwing.
            return seconds < -31557014167219200L ? getMinInstant() :
                    (seconds > 31556889864403199L ? getMaxInstant() :
                            ofEpochSecond(seconds, nanos));
        }

        public final Instant3 ofEpochSecond(long seconds, int nanos) {
            return ofEpochSecond(seconds, (long) nanos);
        }

        public final Instant3 ofEpochSecond(long seconds, long nanos) {
            // Carries whole seconds out of nanos. For example, seconds 5 with nanos -1 gives secs
            // -1 and nos 999,999,999, which yields (4, 999,999,999).
            long secs = Math.floorDiv(nanos, (long)1000000000);
            long nos = Math.floorMod(nanos, (long)1000000000);
            long frac = seconds + secs;
            // Detects a long overflow in seconds + secs. The result is then clamped by the sign of
            // seconds: a positive value gives MAX and any other value gives MIN.
            if ((seconds ^ frac) < 0L && (secs ^ seconds) >= 0L) {
                return seconds > 0L ? getMaxInstant() : getMinInstant();
            } else if (frac < -31557014167219200L) {
                return getMinInstant();
            } else {
                return frac > 31556889864403199L ? getMaxInstant() : new Instant3(frac, (int)nos);
            }
        }

        public final Instant3 getMaxInstant() {
            return Instant3.getMaxValue();
        }

        public final Instant3 getMinInstant() {
            return Instant3.getMinValue();
        }

        public final Instant3 parse(CharSequence input) {
            Intrinsics.checkNotNullParameter(input, "input");
            // Parses the text as a zoned date-time through ParseTextUtils and then takes its
            // instant.
            return ParseTextUtils.parseZonedDateTime(input).toInstant();
        }
    }

}
