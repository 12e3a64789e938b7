/*
 * Builds the current Timestamp from System.currentTimeMillis, so precision is milliseconds.
 */
package app.core;

public final class SystemClock2 implements ProviderSource {
    @Override 
    public Timestamp getProvider() {
        Timestamp.Companion companion = Timestamp.Companion;
        long nowMillis = System.currentTimeMillis();
        return companion.fromEpochMillis(nowMillis);
    }
}
