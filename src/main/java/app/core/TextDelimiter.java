/*
 * Configuration for a text delimiter: a fixed name and size, plus a count, delimiter text and
 * timeout in milliseconds that are set after construction. `Builder` is the path that fills all of
 * them, using the static setters.
 */
package app.core;

public final class TextDelimiter extends DelimiterConfig {
    public int count;
    public String delimiterText;
    public final String name;
    public final int size;
    public long timeoutMs;

    public TextDelimiter(String str, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this(str, i);
    }

    public TextDelimiter(String str, int i) {
        this.name = str;
        this.size = i;
    }

    /**
     * The static setters let `Builder` assign the mutable fields. A TextDelimiter made directly
     * through its constructor keeps a count of 0, a timeout of 0 and no delimiter text until they
     * are set.
     */
    public static final void setTimeoutMs(TextDelimiter delimiter, long timeoutMs) {
        delimiter.timeoutMs = timeoutMs;
    }

    public static final void setDelimiterText(TextDelimiter delimiter, String str) {
        delimiter.delimiterText = str;
    }

    public static final void setCount(TextDelimiter delimiter, int i) {
        delimiter.count = i;
    }

    public final String getName() {
        return this.name;
    }

    public final int getSize() {
        return this.size;
    }

    public final int getCount() {
        return this.count;
    }

    public final long getTimeoutMs() {
        return this.timeoutMs;
    }

    /**
     * Throws UninitializedPropertyAccessException naming "delimiter" when the text was never set.
     * The trailing `return null` is never reached.
     */
    public final String getDelimiter() {
        String str = this.delimiterText;
        if (str != null) {
            return str;
        }
        Intrinsics.throwUninitializedPropertyAccessException("delimiter");
        return null;
    }

    public static final class Builder {
        /**
         * Only `count` and `size` are configurable. `build` always uses the name "@", the
         * delimiter " " and a 300 ms timeout. For example, an untouched builder yields size 15 and
         * count 10.
         */
        public int count = 10;
        public int size = 15;

        public final TextDelimiter build() {
            TextDelimiter delimiter = new TextDelimiter("@", this.size, (DefaultConstructorMarker) null);
            TextDelimiter.setDelimiterText(delimiter, " ");
            TextDelimiter.setCount(delimiter, this.count);
            TextDelimiter.setTimeoutMs(delimiter, 300L);
            return delimiter;
        }
    }
}
