/*
 * Named numeric range with optional lower and upper bounds, built directly or parsed from JSON by
 * the shared static factory.
 */
package app.core;

import com.google.gson.JsonObject;

public final class RangeFilter implements Range2 {

    public static final RangeFilterFactory factory = new RangeFilterFactory(null);
    public final String key;
    public final Long minValue;
    public final Long maxValue;

    public RangeFilter(String key, Long minValue, Long maxValue) {
        this.key = key;
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    /**
     * Both bounds are inclusive, and a null bound is open: with min 10 and max null, 9 fails, 10
     * passes and any larger value passes.
     */
    public boolean isInRange(long value) {
        return (this.minValue == null || value >= this.minValue) && (this.maxValue == null || value <= this.maxValue);
    }

    public static final class RangeFilterFactory {
        public RangeFilterFactory() {
        }

        public RangeFilterFactory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns null when key is absent; min and max may each be missing, which leaves that side
         * unbounded.
         */
        public final RangeFilter fromJson(JsonObject obj) {
            String key = JsonUtils2.getStringOrNull(obj,"key");
            if (key == null) {
                return null;
            } else {
                Long min = JsonUtils2.getLongOrNull(obj, "min");
                Long max = JsonUtils2.getLongOrNull(obj, "max");
                return new RangeFilter(key, min, max);
            }
        }
    }
}
