package app.core;

public abstract class CharMatcher implements SpanPredicate {
    public static String escapeCharacter(char c) {
        return unicodeEscape(c);
    }

    public static String unicodeEscape(char c) {
        char[] chars = new char[6];
        chars[0] = '\\';
        chars[1] = 'u';
        for (int i = 0; i < 4; i++) {
            chars[5 - i] = "0123456789ABCDEF".charAt(c & 15);
            c = (char) (c >> 4);
        }
        return String.copyValueOf(chars);
    }

    public abstract boolean matchesChar(char c);

    public static CharMatcher none() {
        return NoneMatcher.NONE;
    }

    public static CharMatcher is(char c) {
        return new SingleCharMatcher(c);
    }

    public boolean matches(Character character) {
        return matchesChar(character.charValue());
    }

    /**
     * start may range from 0 to length inclusive. Returns the first matching index at or after
     * start, or -1, which is also the result when start equals length.
     */
    public int indexIn(CharSequence sequence, int start) {
        int length = sequence.length();
        ArgChecks.checkPositionIndex(start, length);
        while (start < length) {
            if (matchesChar(sequence.charAt(start))) {
                return start;
            }
            start++;
        }
        return -1;
    }

    public static final class NoneMatcher extends NamedMatcher {
        public static final CharMatcher NONE = new NoneMatcher();

        public NoneMatcher() {
            super("CharMatcher.none()");
        }

        @Override
        public boolean matchesChar(char c) {
            return false;
        }

        @Override
        public int indexIn(CharSequence sequence, int start) {
            // Skips the scan but still validates start the same way.
            ArgChecks.checkPositionIndex(start, sequence.length());
            return -1;
        }
    }

    public static final class SingleCharMatcher extends AbstractCharMatcher {
        public final char character;

        public SingleCharMatcher(char c) {
            this.character = c;
        }

        @Override
        public boolean matchesChar(char c) {
            return c == this.character;
        }

        @Override
        public String toString() {
            return "CharMatcher.is('" + CharMatcher.escapeCharacter(this.character) + "')";
        }
    }

    public abstract static class AbstractCharMatcher extends CharMatcher {
        /**
         * Adapts SpanPredicate's Object test to matches; a non-Character argument fails with
         * ClassCastException, and null fails on unboxing.
         */
        @Override
        public boolean apply(Object obj) {
            return super.matches((Character) obj);
        }
    }

    public abstract static class NamedMatcher extends AbstractCharMatcher {
        public final String description;

        /**
         * The description must be non-null; it is the exact text toString returns.
         */
        public NamedMatcher(String description) {
            this.description = (String) ArgChecks.checkNotNull(description);
        }

        @Override
        public final String toString() {
            return this.description;
        }
    }
}
