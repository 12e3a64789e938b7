/*
 * Formatter decorator that right-aligns another formatter's output. It formats into a scratch
 * buffer, measures the result and writes leading spaces before the text. Output already at or over
 * minWidth is written unchanged and never cut.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class PaddedFormatter implements Formatter {
    public final Formatter formatter;
    public final int minWidth;

    public PaddedFormatter(Formatter formatter, int minWidth) {
        Intrinsics.checkNotNullParameter(formatter, "formatter");
        this.formatter = formatter;
        this.minWidth = minWidth;
    }

    // Left-pads the wrapped formatter's output with spaces up to minWidth.
    @Override
    public void formatTo(Object value, Appendable builder, boolean flag) {
        try {
            Intrinsics.checkNotNullParameter(builder, "builder");
            // A scratch buffer is needed because the length must be known before any padding
            // reaches the real builder.
            StringBuilder text = new StringBuilder();
            formatter.formatTo(value, text, flag);
            String formatted = text.toString();
            Intrinsics.checkNotNullExpressionValue(formatted, "let(...)");
            // With minWidth 5 and the text 42, padding is 3 and the output is three spaces then
            // 42; zero or negative padding skips the loop.
            int padding = this.minWidth - formatted.length();

            for (int i = 0; i < padding; ++i) {
                builder.append(' ');
            }

            builder.append(formatted);
        } catch (Throwable thrown) {
            // If the wrapped formatter throws, nothing has reached the builder yet; an exception
            // from append can leave some spaces already written.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The RuntimeException return type only lets callers write throw rethrow(...); the method
        // itself always throws the original throwable.
        throw (T) thrown;
    }
}
