/*
 * Holds a schedule's time grid: start and end instants, bucket duration, row height, label and
 * divider settings, plus the derived block count and divider range. Companion.invoke fills
 * defaults, truncates both instants to the bucket duration and then calls the constructor, which
 * derives blockCount and visibleRange. timeAt and getLabelRange compute positions from the stored
 * values on demand. equals, hashCode and toString use only the six inputs, not the derived fields.
 */
package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

/**
 * Describes how to layout schedule time blocks. For example, it describes how to define a gridline,
 * a 8am text, how tall a time block is.
 */
public final class ScheduleTimeBlocks {
    public static final Companion Companion = new Companion(null);
    public final Instant2 scheduleEndTime;
    public final int blockCount;
    public final TimeBucketDuration duration;
    public final RowHeight height;
    public final TimeLabels labels;
    public final DividerConfig dividers;
    public final Instant2 scheduleStartTime;
    public final TextRange visibleRange;

    public ScheduleTimeBlocks(Instant2 startTime, Instant2 endTime, RowHeight height, TimeBucketDuration duration, TimeLabels labels, DividerConfig dividers) {
        this.scheduleStartTime = startTime;
        this.scheduleEndTime = endTime;
        this.height = height;
        this.duration = duration;
        this.labels = labels;
        this.dividers = dividers;
        // Counts bucket steps between the two instants, floored at 0; if indexOf gave 8 for start
        // and 17 for end the count is 9, and an end before the start gives 0.
        int count = MathUtils.coerceAtLeast(TimeBuckets.indexOf(endTime, duration) - TimeBuckets.indexOf(startTime, duration), 0);
        this.blockCount = count;
        // For Lines dividers the range runs from 0 or 1 to count or count - 1 by the showsFirst
        // and showsLast flags, e.g. count 9 with first hidden and last shown gives (1, 9); other
        // divider configs get MathUtils.until(0, 1).
        this.visibleRange = dividers instanceof DividerConfig.Lines
                ? new TextRange(((DividerConfig.Lines) dividers).showsFirst() ? 0 : 1, ((DividerConfig.Lines) dividers).showsLast() ? count : count - 1)
                : MathUtils.until(0, 1);
    }

    /**
     * Delegates unchanged; the marker argument is not used.
     */
    public ScheduleTimeBlocks(Instant2 startTime, Instant2 endTime, RowHeight height, TimeBucketDuration duration, TimeLabels labels, DividerConfig dividers, DefaultConstructorMarker defaultConstructorMarker) {
        this(startTime, endTime, height, duration, labels, dividers);
    }

    public final DividerConfig getDividers() {
        return this.dividers;
    }

    public final TextRange getVisibleRange() {
        return this.visibleRange;
    }

    public final TimeBucketDuration getDuration() {
        return this.duration;
    }

    public final RowHeight getHeight() {
        return this.height;
    }

    public final TimeLabels getLabels() {
        return this.labels;
    }

    public final TextRange getLabelRange() {
        // Same rule as visibleRange but driven by labels; with blockCount 9 and both ends shown it
        // spans 0 to 9.
        return new TextRange(this.labels.showsFirst() ? 0 : 1, this.labels.showsLast() ? this.blockCount : this.blockCount - 1);
    }

    public final Instant2 getScheduleStartTime() {
        return this.scheduleStartTime;
    }

    public final int getBlockCount() {
        return this.blockCount;
    }

    public final Instant2 timeAt(int index) {
        // Index 0 is the start time and each step adds one bucket length, so index 3 lands three
        // bucket lengths later.
        return TimeMath.plus(this.scheduleStartTime, index * this.duration.getLength());
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ScheduleTimeBlocks)) {
            return false;
        }
        ScheduleTimeBlocks scheduleTimeBlocks = (ScheduleTimeBlocks) obj;
        if (!Intrinsics.areEqual(this.scheduleStartTime, scheduleTimeBlocks.scheduleStartTime)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.scheduleEndTime, scheduleTimeBlocks.scheduleEndTime)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.height, scheduleTimeBlocks.height)) {
            return false;
        }
        // duration is compared by reference, the other inputs through Intrinsics.areEqual.
        if (this.duration != scheduleTimeBlocks.duration) {
            return false;
        }
        if (!Intrinsics.areEqual(this.labels, scheduleTimeBlocks.labels)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.dividers, scheduleTimeBlocks.dividers)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Calls hashCode on every input, so all six must be non-null here.
        return (((((((((this.scheduleStartTime.hashCode() * 31) + this.scheduleEndTime.hashCode()) * 31) + this.height.hashCode()) * 31) + this.duration.hashCode()) * 31) + this.labels.hashCode()) * 31) + this.dividers.hashCode();
    }

    @Override
    public String toString() {
        return "ScheduleTimeBlocks(scheduleStartTime=" + this.scheduleStartTime + ", scheduleEndTime=" + this.scheduleEndTime + ", height=" + this.height + ", duration=" + this.duration + ", labels=" + this.labels + ", dividers=" + this.dividers + ")";
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        // Bits of defaultMask select the default value for the matching argument
        public final ScheduleTimeBlocks invoke(Instant2 initialStartTime, Instant2 initialFinishTime, RowHeight timeRowHeightType, TimeBucketDuration timeBucketDuration, TimeLabels visibleTimeBlocks, DividerConfig visibleDividerDrawingConfig, Composer composer, int changed, int defaultMask) {
            Instant2 startTime;
            Instant2 finishTime;
            TimeBucketDuration duration;
            // defaultMask 40 sets bits 8 and 32, so only duration (Hour) and dividers take
            // defaults and the rest come from the arguments.
            if ((defaultMask & 1) != 0) {
                startTime = new Instant2(0, 0, 0, 0, 12, null);
            } else {
                startTime = initialStartTime;
            }
            if ((defaultMask & 2) != 0) {
                finishTime = new Instant2(23, 59, 0, 0, 12, null);
            } else {
                finishTime = initialFinishTime;
            }
            RowHeight schedule_module_grid_blocks_specified = (defaultMask & 4) != 0 ? RowHeight.Fixed.INSTANCE : timeRowHeightType;
            if ((defaultMask & 8) != 0) {
                duration = TimeBucketDuration.Hour;
            } else {
                duration = timeBucketDuration;
            }
            // Default labels and dividers are built through their own Companion invoke with the
            // same composer.
            TimeLabels labels = (defaultMask & 16) != 0 ? TimeLabels.Companion.invoke(0L, null, 0.0f, 0.0f, false, false, false, composer, 12582912, 127) : visibleTimeBlocks;
            DividerConfig dividers = (defaultMask & 32) != 0 ? DividerConfig.Lines.Companion.invoke(0L, 0.0f, false, false, false, false, composer, 1572864, 63) : visibleDividerDrawingConfig;
            // Composition tracing brackets only the construction, and only while a trace is
            // running.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1592478086, changed, -1, "com.example.schedule.uiConfig.ScheduleTimeBlocks.Companion.invoke (SingleScheduleConfig.kt:119)");
            }
            // Both instants are truncated to the bucket duration here, a step the constructors do
            // not perform themselves.
            ScheduleTimeBlocks scheduleTimeBlocks = new ScheduleTimeBlocks(TimeBuckets.truncate(startTime, duration), TimeBuckets.truncate(finishTime, duration), schedule_module_grid_blocks_specified, duration, labels, dividers, null);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return scheduleTimeBlocks;
        }
    }
}
