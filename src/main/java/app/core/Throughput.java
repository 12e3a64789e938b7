/*
 * Converts a count measured over a duration in some time unit into a rate per second.
 */
package app.core;

import java.util.concurrent.TimeUnit;

public class Throughput {

    public long count;
    public long duration;

    public TimeUnit timeUnit;


    public Throughput(long count, long duration, TimeUnit timeUnit) {
        this.count = count;
        this.duration = duration;
        this.timeUnit = timeUnit;
    }


    public double perSecond() {
        double res;
        // Sub-second units scale count/duration up, so 500 over 250 ms gives 2 * 1000 = 2000.
        // Larger units divide by the whole number of seconds, so 600 over 2 minutes gives 5. A
        // zero duration yields Infinity or NaN through double division rather than throwing.
        switch (timeUnit) {
            case NANOSECONDS:
                res =  ((double) count / duration) * TimeUnit.SECONDS.toNanos(1);
                break;
            case MICROSECONDS:
                res =  ((double) count / duration) * TimeUnit.SECONDS.toMicros(1);
                break;
            case MILLISECONDS:
                res =  ((double) count / duration) * TimeUnit.SECONDS.toMillis(1);
                break;
            default:
                res =  (double) count / timeUnit.toSeconds(duration);
        }

        return res;
    }
}
