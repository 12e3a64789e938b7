/*
 * Checks a string's length against optional inclusive bounds tied to a key, and builds such
 * validators from JSON objects. The constructor lets either bound be null, meaning no limit on
 * that side. The JSON factory only ever builds validators that have both bounds.
 */
package app.core;

import com.google.gson.JsonObject;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LengthValidator implements Range2 {
    public static final Factory Companion = new Factory(null);
    public final String key;
    public final Integer maxLength;
    public final Integer minLength;

    public LengthValidator(String key2, Integer minLength2, Integer maxLength2) {
        Intrinsics.checkNotNullParameter(key2, "key");
        this.key = key2;
        this.minLength = minLength2;
        this.maxLength = maxLength2;
    }

    public boolean isValid(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        Integer i = this.minLength;
        // A null bound skips its test, so a validator with both bounds null accepts every string.
        boolean z = i == null || value.length() >= i.intValue();
        Integer i2 = this.maxLength;
        // Example: with min 3 and max 5, "abcd" (length 4) passes both tests, while "ab" (length
        // 2) fails the lower one.
        return z && (i2 == null || value.length() <= i2.intValue());
    }

    public static final class Factory {
        public Factory() {
        }

        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final LengthValidator fromJson(JsonObject obj) {
            Intrinsics.checkNotNullParameter(obj, "obj");
            // key, min_length and max_length must all be present; the first one missing makes the
            // result null rather than a validator with an open bound.
            String order = JsonUtils2.getString(obj, "key");
            if (order == null) {
                return null;
            }
            Integer minValue = JsonUtils2.getInt(obj, "min_length");
            if (minValue == null) {
                return null;
            }
            Integer maxValue = JsonUtils2.getInt(obj, "max_length");
            if (maxValue == null) {
                return null;
            }
            return new LengthValidator(order, minValue, maxValue);
        }
    }
}
