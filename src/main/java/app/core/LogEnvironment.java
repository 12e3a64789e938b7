/*
 * Lists logging environments, each carrying a fixed number from 0 to 3 that getNumber returns.
 */
package app.core;

public enum LogEnvironment implements NumberedEnum {
    LOG_ENVIRONMENT_UNKNOWN(0),
    LOG_ENVIRONMENT_AUTOPUSH(1),
    LOG_ENVIRONMENT_STAGING(2),
    LOG_ENVIRONMENT_PROD(3);
    
    public final int number;

    LogEnvironment(int number) {
        this.number = number;
    }

    /**
     * Builds a new array on every call, in number order, so a caller changing it affects no one
     * else.
     */
    public static final LogEnvironment[] allValues() {
        return new LogEnvironment[]{LOG_ENVIRONMENT_UNKNOWN, LOG_ENVIRONMENT_AUTOPUSH, LOG_ENVIRONMENT_STAGING,
                LOG_ENVIRONMENT_PROD};
    }

    @Override
    public int getNumber() {
        return this.number;
    }
}
