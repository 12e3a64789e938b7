package app.core;

import java.time.Instant;

public final class InstantClock implements ProviderSource {
    @Override 
    public Timestamp getProvider() {
        // Only chosen by ClockProvider when the SDK is 26 or above, or unknown.
        Instant nowInstant = Instant.now();
        Intrinsics.k(nowInstant, "now(...)");
        return Timestamps.fromInstant(nowInstant);
    }
}
