/*
 * Collects string-keyed parameters in a HashMap through chained put calls. Each put method
 * replaces a null value with a placeholder instead of storing null.
 */
package app.core;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ParamsBuilder {
    public static final int MAX_SIZE = 8;
    public HashMap values = new HashMap();
    public static final Factory Factory = new Factory(null);

    public static final class Factory {
        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        public Factory() {
        }

        /**
         * Both create() and empty() reach this, so each returns a fresh, independent builder.
         */
        public final ParamsBuilder empty() {
            return new ParamsBuilder();
        }
    }

    public static final ParamsBuilder create() {
        return Factory.empty();
    }

    public static final ParamsBuilder empty() {
        return Factory.empty();
    }

    public final HashMap getValues() {
        // Returns the live map, so later puts show up in it.
        return this.values;
    }

    public final ParamsBuilder putInt(String key, Integer value) {
        // A null value is stored as -1; putLong does the same with -1L.
        this.values.put(key, Integer.valueOf(value != null ? value.intValue() : -1));
        return this;
    }

    public final ParamsBuilder putLong(String key, Long value) {
        this.values.put(key, Long.valueOf(value != null ? value.longValue() : -1L));
        return this;
    }

    public final ParamsBuilder putString(String key, String value) {
        HashMap hashMap = this.values;
        if (value == null) {
            value = "";
        }
        hashMap.put(key, value);
        return this;
    }
}
