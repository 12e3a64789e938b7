/*
 * Checks that an input range equals one fixed string, whose length and description go to the
 * superclass.
 */
package app.core;

public final class PredefinedStringMatcher extends StatusCode {
    public final String expectedValue;

    public PredefinedStringMatcher(String expected) {
        super(Integer.valueOf(expected.length()), "the predefined string " + expected, null);
        Intrinsics.checkNotNullParameter(expected, "expected");
        this.expectedValue = expected;
    }

    @Override
    public MatchResult createSpan(Object text, CharSequence source, int start, int end) {
        Intrinsics.checkNotNullParameter(source, "input");
        CharSequence subSequence = source.subSequence(start, end);
        // Null signals a match; e.g. expected "AM", input "xAMy", range 1 to 3 matches, while
        // other text returns a Mismatch naming the expected string.
        if (Intrinsics.areEqual(subSequence.toString(), expectedValue)) {
            return null;
        }
        return new MatchResult.Mismatch(expectedValue);
    }
}
