/*
 * Holds the outcome of parsing an Instant, so a failure surfaces only when toInstant is called. An
 * epoch result converts after a range check, and an error result always throws with its message
 * and a shortened copy of the input.
 */
package app.core;

public interface InstantParseResult {
    Instant3 toInstant();

    public static final class EpochResult implements InstantParseResult {
        public final long epochSecond;
        public final int nanoAdjustment;

        public EpochResult(long epochSecond, int nanoAdjustment) {
            this.epochSecond = epochSecond;
            this.nanoAdjustment = nanoAdjustment;
        }

        @Override // app.core.InstantParseResult
        public Instant3 toInstant() {
            long j = this.epochSecond;
            Instant3.Companion companion = Instant3.Companion;
            // Seconds are checked against the bounds of Instant3 first, so an out-of-range value
            // fails as a parse error. nanoAdjustment is passed on without a check here.
            if (j < companion.getMinInstant().getEpochSecond() || this.epochSecond > companion.getMaxInstant().getEpochSecond()) {
                throw new DateTimeParseException2("The parsed date is outside the range representable by Instant (Unix epoch second " + this.epochSecond + ")");
            }
            return companion.ofEpochSecond(this.epochSecond, this.nanoAdjustment);
        }
    }

    public static final class ParseErrorResult implements InstantParseResult {
        public final String errorMessage;
        public final CharSequence inputText;

        public ParseErrorResult(String errorMessage, CharSequence inputText) {
            Intrinsics.checkNotNullParameter(errorMessage, "error");
            Intrinsics.checkNotNullParameter(inputText, "input");
            this.errorMessage = errorMessage;
            this.inputText = inputText;
        }

        @Override // app.core.InstantParseResult
        public Instant3 toInstant() {
            // The input is cut to 64 characters so that long text does not swell the message.
            throw new DateTimeParseException2(this.errorMessage + " when parsing an Instant from \"" + ParseTextUtils.truncate(this.inputText, 64) + "\"");
        }
    }
}
