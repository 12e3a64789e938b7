/*
 * Optional duration and delay as boxed longs, built through the nested Builder. toValue turns them
 * into a map-shaped Mapbox Value in which unset fields become 0. equals and hashCode still tell an
 * unset field from an explicit 0.
 */
package app.core;

import com.mapbox.bindgen.Value;

import java.util.HashMap;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TimingOptions {
    public final Long duration;
    public final Long delay;

    /**
     * Constructor called by Builder.build, and the marker argument is ignored.
     */
    public TimingOptions(Builder builder, DefaultConstructorMarker marker) {
        this(builder);
    }

    public TimingOptions(Builder builder) {
        this.duration = builder.getDuration();
        this.delay = builder.getDelay();
    }

    public final Value toValue() {
        HashMap<String, Value> hashMap = new HashMap<>();
        // Both keys start at 0, so the map always holds delay and duration, and set values then
        // overwrite them. Example: only delay 300 set gives delay 300 and duration 0.
        hashMap.put("delay", new Value(0L));
        hashMap.put("duration", new Value(0L));
        Number number = this.delay;
        if (number != null) {
            hashMap.put("delay", new Value(number.longValue()));
        }
        Number number2 = this.duration;
        if (number2 != null) {
            hashMap.put("duration", new Value(number2.longValue()));
        }
        return new Value(hashMap);
    }

    @Override
    public boolean equals(Object o) {
        return (o instanceof TimingOptions) && Intrinsics.areEqual(this.delay, ((TimingOptions) o).delay) && Intrinsics.areEqual(this.duration, ((TimingOptions) o).duration);
    }

    @Override
    public int hashCode() {
        // Example: duration null and delay 5 hash to 0 * 31 + Long.hashCode(5) = 5.
        return ((this.duration != null ? this.duration.hashCode() : 0) * 31) + (this.delay != null ? this.delay.hashCode() : 0);
    }

    /**
     * Setters store boxed values and return the builder for chaining, and fields left unset stay
     * null.
     */
    public static final class Builder {
        public Long duration;
        public Long delay;

        public final TimingOptions build() {
            return new TimingOptions(this, null);
        }

        public final Builder setDelay(long delay) {
            this.delay = delay;
            return this;
        }

        public final Builder setDuration(long duration) {
            this.duration = duration;
            return this;
        }

        public final Long getDelay() {
            return this.delay;
        }

        public final Long getDuration() {
            return this.duration;
        }
    }
}
