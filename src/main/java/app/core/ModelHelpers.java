/*
 * Helper that returns its first option argument and ignores the second.
 */
package app.core;

public abstract class ModelHelpers {
    public static final OptionBuilder.Option selectFirst(OptionBuilder.Option value1, OptionsHolder.Option value2) {
        return value1;
    }
}
