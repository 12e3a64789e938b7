/*
 * Exposes static pass-through methods that forward each call unchanged to StringDefaults or
 * StringParsers and return their results as-is. No checks or state are added, so all rules on
 * ranges, defaults and failures come from those two classes.
 */
package app.core;

public abstract class StringConverterFacade {
    public static final int getDefaultInt() {
        return StringDefaults.getDefaultInt();
    }

    public static final String getDefaultString(String value) {
        return StringDefaults.getDefaultString(value);
    }

    public static final int parseInt(String value, int numVal, int minLength, int maxLength) {
        return StringParsers.parseInt(value, numVal, minLength, maxLength);
    }

    public static final long parseLong(String value, long numVal, long minLength, long maxLength) {
        return StringParsers.parseLong(value, numVal, minLength, maxLength);
    }

    public static final String resolveString(String key, String defValue) {
        return StringParsers.resolveString(key, defValue);
    }

    public static final boolean resolveBoolean(String key, boolean defValue) {
        return StringParsers.resolveBoolean(key, defValue);
    }

    /**
     * The trailing int and Object arguments go to StringParsers without being inspected here.
     */
    public static int parseIntWithDefault(String string, int numVal, int minLength, int maxLength, int i, Object obj) {
        return StringParsers.parseIntWithDefault(string, numVal, minLength, maxLength, i, obj);
    }

    public static long parseLongWithDefault(String string, long numVal, long minLength, long maxLength, int i, Object obj) {
        return StringParsers.parseLongWithDefault(string, numVal, minLength, maxLength, i, obj);
    }
}
