/*
 * Maps incoming sample timestamps onto a timeline that starts at a chosen first timestamp, by
 * adding an offset fixed on the first sample. The offset holds the unset marker
 * -9223372036854775807 until adjustSampleTimestamp sees its first real sample. That call sets the
 * offset and wakes any threads blocked in waitUntilInitialized. adjustTsTimestamp first unwraps a
 * 33-bit tick value relative to the last sample, then converts it to microseconds and adjusts it.
 * All instance methods synchronize on the adjuster, which is also the monitor used for wait and
 * notifyAll.
 */
package app.core;

import android.os.SystemClock;

import java.util.concurrent.TimeoutException;
import com.google.android.exoplayer2.util.Assertions;

public final class TimestampAdjuster {
    /**
     * Target value for the first sample. Long.MAX_VALUE means no adjustment, and
     * 9223372036854775806 means the value comes from a thread that calls waitUntilInitialized with
     * true.
     */
    public long firstSampleTimestamp;
    public long lastSampleTimestamp;
    /**
     * Per-thread first timestamp, set by waitUntilInitialized and read on the first adjustment
     * when firstSampleTimestamp is 9223372036854775806.
     */
    public final ThreadLocal<Long> threadLocalTimestamp = new ThreadLocal<>();
    public long timestampOffset;

    public TimestampAdjuster(long firstSampleTimestampUs) {
        reset(firstSampleTimestampUs);
    }

    public synchronized void reset(long j) {
        this.firstSampleTimestamp = j;
        // Long.MAX_VALUE makes the adjuster initialized at once with an offset of 0, so timestamps
        // pass through unchanged. Any other value leaves the offset unset until the first sample.
        this.timestampOffset = j == Long.MAX_VALUE ? 0L : -9223372036854775807L;
        this.lastSampleTimestamp = -9223372036854775807L;
    }

    public synchronized boolean isInitialized() {
        return this.timestampOffset != -9223372036854775807L;
    }

    public synchronized void waitUntilInitialized(boolean z, long j, long j2) throws InterruptedException, TimeoutException {
        // Valid only when firstSampleTimestamp is 9223372036854775806; any other value fails the
        // state check.
        Assertions.checkState(this.firstSampleTimestamp == 9223372036854775806L);
        if (isInitialized()) {
            return;
        }
        // With z true, the caller supplies the first timestamp j for its own thread instead of
        // waiting. That value is used when this thread makes the first adjustment.
        if (z) {
            this.threadLocalTimestamp.set(Long.valueOf(j));
            return;
        }
        long j4 = 0;
        long j5 = j2;
        while (!isInitialized()) {
            // A j2 of 0 waits with no limit. Otherwise j2 is a total timeout in milliseconds,
            // shared across wakeups.
            if (j2 == 0) {
                wait();
            } else {
                Assertions.checkState(j5 > 0);
                long jElapsedRealtime = SystemClock.elapsedRealtime();
                wait(j5);
                // Adds the real time spent in each wait, so a wakeup that does not initialize the
                // adjuster shortens the next wait. For example, with j2 at 100 and a wakeup after
                // 60, the next wait is 40.
                j4 += SystemClock.elapsedRealtime() - jElapsedRealtime;
                if (j4 >= j2 && !isInitialized()) {
                    throw new TimeoutException("TimestampAdjuster failed to initialize in " + j2 + " milliseconds");
                }
                j5 = j2 - j4;
            }
        }
    }

    public synchronized long getFirstSampleTimestamp() {
        long j;
        j = this.firstSampleTimestamp;
        // Both special first-timestamp values are reported as the unset marker.
        if (j == Long.MAX_VALUE || j == 9223372036854775806L) {
            j = -9223372036854775807L;
        }
        return j;
    }

    public synchronized long getLastAdjustedTimestamp() {
        long j;
        j = this.lastSampleTimestamp;
        // Before any sample has been adjusted, falls back to the first sample timestamp.
        if (j != -9223372036854775807L) {
            j += this.timestampOffset;
        } else {
            j = getFirstSampleTimestamp();
        }
        return j;
    }

    public synchronized long getTimestampOffset() {
        return this.timestampOffset;
    }

    public synchronized long adjustSampleTimestamp(long j) {
        if (j == -9223372036854775807L) {
            return -9223372036854775807L;
        }
        // The first real sample fixes the offset. With a first timestamp of 0 and a sample at
        // 5000, the offset becomes -5000, so 5000 maps to 0 and 6000 maps to 1000. In the
        // per-thread mode, checkNotNull requires this thread to have set its value through
        // waitUntilInitialized.
        if (!isInitialized()) {
            long firstSampleTimestamp = this.firstSampleTimestamp;
            if (firstSampleTimestamp == 9223372036854775806L) {
                firstSampleTimestamp = ((Long) Assertions.checkNotNull(this.threadLocalTimestamp.get())).longValue();
            }
            this.timestampOffset = firstSampleTimestamp - j;
            // Wakes threads blocked in waitUntilInitialized.
            notifyAll();
        }
        this.lastSampleTimestamp = j;
        return j + this.timestampOffset;
    }

    public synchronized long adjustTsTimestamp(long j) {
        if (j == -9223372036854775807L) {
            return -9223372036854775807L;
        }
        long lastSampleTimestamp = this.lastSampleTimestamp;
        if (lastSampleTimestamp != -9223372036854775807L) {
            long jUsToPts = usToPts(lastSampleTimestamp);
            // Picks the 33-bit wrap count nearest the last sample. It then tries the new value in
            // that wrap and in the one before, and keeps whichever lies closer to the last sample.
            // For example, with the last sample at 8589934592 + 100 ticks and j at 200, j3 is 1
            // and the result is 8589934792.
            long j3 = (4294967296L + jUsToPts) / 8589934592L;
            long j4 = (j3 - 1) * 8589934592L + j;
            j += j3 * 8589934592L;
            j = Math.abs(j4 - jUsToPts) < Math.abs(j - jUsToPts) ? j4 : j;
        }
        return adjustSampleTimestamp(ptsToUs(j));
    }

    public static long ptsToUs(long j) {
        // Converts ticks counted at 90000 per second to microseconds, with integer division
        // truncating the result.
        return (j * 1000000) / 90000;
    }

    public static long usToPts(long j) {
        return (j * 90000) / 1000000;
    }

    public static long usToWrappedPts(long j) {
        // Reduces the tick value modulo 2^33, which keeps non-negative input within 33 bits.
        return usToPts(j) % 8589934592L;
    }
}
