/*
 * A point in time captured from both the wall clock and the monotonic elapsed-realtime clock, in
 * microseconds, so ages can be measured even if the wall clock changes. It can pass through a
 * Parcel, which writes and reads the two longs in the same order.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;

import androidx.annotation.VisibleForTesting;

import java.util.concurrent.TimeUnit;

public class Timestamp implements Parcelable {
    public static final Creator<Timestamp> CREATOR = new Creator<Timestamp>() {
        @Override // android.os.Parcelable.Creator
        public Timestamp createFromParcel(Parcel parcel) {
            return new Timestamp(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public Timestamp[] newArray(int i) {
            return new Timestamp[i];
        }
    };
    public long wallMicros;
    public long elapsedMicros;

    public Timestamp() {
        this(wallClockMicros(), elapsedRealtimeMicros());
    }

    public Timestamp(long wallMicros, long elapsedMicros) {
        this.wallMicros = wallMicros;
        this.elapsedMicros = elapsedMicros;
    }

    @VisibleForTesting
    public Timestamp(long j) {
        // Test-only: sets both clocks to the same value.
        this(j, j);
    }

    public Timestamp(Parcel parcel) {
        this(parcel.readLong(), parcel.readLong());
    }

    public static Timestamp ofMillis(long j) {
        long elapsedRealtimeMicros = TimeUnit.MILLISECONDS.toMicros(j);
        // Treats j as elapsed-realtime milliseconds and derives the matching wall time. Example:
        // with elapsed now at 10,000,000 µs, j = 9,000 ms gives 9,000,000 µs, so the wall time is
        // one second before the current wall clock.
        return new Timestamp(wallClockMicros() + (elapsedRealtimeMicros - elapsedRealtimeMicros()), elapsedRealtimeMicros);
    }

    public static long wallClockMicros() {
        return TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
    }

    public static long elapsedRealtimeMicros() {
        return TimeUnit.NANOSECONDS.toMicros(SystemClock.elapsedRealtimeNanos());
    }

    public long nowMicros() {
        // Adds the elapsed time since capture to the captured wall time, so later changes to the
        // wall clock do not shift the result.
        return this.wallMicros + getAgeMicros();
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public long getAgeMicros() {
        return diffMicros(new Timestamp());
    }

    public long diffMicros(Timestamp timestamp) {
        return timestamp.elapsedMicros - this.elapsedMicros;
    }

    public long getWallMicros() {
        return this.wallMicros;
    }

    public void refresh() {
        this.wallMicros = wallClockMicros();
        this.elapsedMicros = elapsedRealtimeMicros();
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(this.wallMicros);
        parcel.writeLong(this.elapsedMicros);
    }
}
