package app.core;

/**
 * Holds a label and two long values.
 *
 * <p>Instances are created via {@link #builder()}.
 */
public abstract class TimeRange2 {

    public abstract long getStartMillis();

    public abstract long getEndMillis();

    public abstract String getLabel();

    /** Create a new builder for {@link TimeRange2}. */
    public static TimeRange2.Builder builder() {
        return new TimeRange2Impl.Builder();
    }

    /**
     * Builder for {@link TimeRange2}. Use {@link TimeRange2#builder()} to obtain an instance.
     */
    public abstract static class Builder {
        public abstract TimeRange2.Builder setStartMillis(long startMillis);

        public abstract TimeRange2.Builder setEndMillis(long endMillis);

        public abstract TimeRange2.Builder setLabel(String label);

        /** Build the {@link TimeRange2} instance. */
        public abstract TimeRange2 build();
    }
}
