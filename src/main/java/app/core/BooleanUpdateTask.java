/*
 * Runnable that stores an owner and a Boolean when built and, when run, passes both to
 * AnalyticsLogger2.applyValue with true as the third argument.
 */
package app.core;

public final class BooleanUpdateTask implements Runnable
{
    public final Boolean value;
    public final AnalyticsLogger2 owner;

    public BooleanUpdateTask(final AnalyticsLogger2 owner, final Boolean value) {
        this.value = value;
        this.owner = owner;
    }

    @Override
    public final void run() {
        AnalyticsLogger2.applyValue(this.owner, this.value, true);
    }
}
