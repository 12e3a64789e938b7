package app.core;

public abstract class ServiceLocator3 {

    /**
     * Reads the formatter through FormatValue.instance on each call and caches nothing.
     */
    public static final Formatter2 get() {
        return FormatValue.instance.provider.getFormatter();
    }
}
