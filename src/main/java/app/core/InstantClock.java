/*
 * Builds the current Timestamp from java.time.Instant.now; the not-null check throws if now
 * returns null.
 */
package app.core;

import java.time.Instant;
import kotlin.jvm.internal.Intrinsics;

public final class InstantClock implements ProviderSource {
    @Override 
    public Timestamp getProvider() {
        Instant nowInstant = Instant.now();
        Intrinsics.checkNotNullExpressionValue(nowInstant, "now(...)");
        return Timestamps.fromInstant(nowInstant);
    }
}
