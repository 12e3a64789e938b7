/*
 * Formats a value with the first formatter whose paired condition accepts it, trying the pairs in
 * list order.
 */
package app.core;

import java.util.List;

public final class FirstMatchFormatter implements Formatter {
    public final List<? extends ValuePair> formatters;

    public FirstMatchFormatter(List<? extends ValuePair> formatters) {
        Intrinsics.checkNotNullParameter(formatters, "formatters");
        this.formatters = formatters;
    }

    @Override
    public void formatTo(Object value, Appendable builder, boolean errorOnLoop) {
        Intrinsics.checkNotNullParameter(builder, "builder");
        for (ValuePair pair : this.formatters) {
            UnaryCallback<? super Object, Boolean> condition = (UnaryCallback) pair.first();
            Formatter formatter = (Formatter) pair.second();
            // Returning here means later pairs never run for this value, and when no condition
            // matches nothing is appended to the builder.
            if (condition.invoke(value).booleanValue()) {
                formatter.formatTo(value, builder, errorOnLoop);
                return;
            }
        }
    }
}
