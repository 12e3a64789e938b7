/*
 * Forwards line-index queries to a delegate set by initialize, shifting time by timeOffset.
 * Incoming timestamps and durations are reduced by the offset and returned line offsets are
 * increased by it, so callers see the delegate's timeline moved by that amount.
 */
package app.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/** Line index that delegates to another index, shifted by a time offset. */
public abstract class TimeOffsetWrapper extends BaseSampleSource implements LineIndex {

  @Nullable
  public LineIndex delegate;

  public long timeOffset;

  @Override
  public int findLine(long timestamp) {
    return ((LineIndex) Preconditions6.checkNotNull(this.delegate)).findLine(timestamp - this.timeOffset);
  }

  @Override
  @NonNull
  public List getLineRanges(long duration) {
    return ((LineIndex) Preconditions6.checkNotNull(this.delegate)).getLineRanges(duration - this.timeOffset);
  }

  @Override
  public long getLineOffset(int line) {
    return ((LineIndex) Preconditions6.checkNotNull(this.delegate)).getLineOffset(line) + this.timeOffset;
  }

  @Override
  public int getLineCount() {
    return ((LineIndex) Preconditions6.checkNotNull(this.delegate)).getLineCount();
  }

  @Override
  public void release() {
    super.release();
    // After this, every query hands a null delegate to checkNotNull.
    this.delegate = null;
  }

  // A time offset of Long.MAX_VALUE means the start time is used as offset.
  public void initialize(long startUs, @NonNull LineIndex delegate, long timeOffsetUs) {
    this.startUs = startUs;
    this.delegate = delegate;
    // Long.MAX_VALUE selects startUs as the offset. With startUs 5000000, findLine(6000000) asks
    // the delegate about 1000000.
    if (timeOffsetUs == Long.MAX_VALUE) {
      timeOffsetUs = startUs;
    }
    this.timeOffset = timeOffsetUs;
  }
}
