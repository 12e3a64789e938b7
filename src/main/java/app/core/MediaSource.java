/*
 * Contract for a media source in an ExoPlayer-based player. Callers register and remove event, DRM
 * and source-info listeners. prepareSource starts preparation, and refreshed timelines reach
 * SourceInfoListener. createPeriod builds a playable period for a PeriodId from an allocator and
 * start position, and releasePeriod gives it back. The default methods report a single window and
 * no initial timeline unless an implementation overrides them.
 */
package app.core;

import android.os.Handler;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;

public interface MediaSource {
  /**
   * Thin subclass of PeriodIdBase whose constructors all forward to the base, so ids keep the
   * MediaSource type.
   */
  public static final class PeriodId extends PeriodIdBase {
    public PeriodId(Object periodUid) {
      super(periodUid);
    }

    public PeriodId(Object periodUid, long windowSequenceNumber) {
      super(periodUid, windowSequenceNumber);
    }

    public PeriodId(Object periodUid, long windowSequenceNumber, int adGroupIndex) {
      super(periodUid, windowSequenceNumber, adGroupIndex);
    }

    public PeriodId(Object periodUid, int adGroupIndex, int adIndexInAdGroup,
        long windowSequenceNumber) {
      super(periodUid, adGroupIndex, adIndexInAdGroup, windowSequenceNumber);
    }

    /**
     * withPeriodUid yields a base id, and wrapping it in a new PeriodId returns the MediaSource
     * type with only the uid replaced.
     */
    public MediaSource.PeriodId copyWithPeriodUid(Object newPeriodUid) {
      return new MediaSource.PeriodId(super.withPeriodUid(newPeriodUid));
    }

    public PeriodId(PeriodIdBase periodId) {
      super(periodId);
    }
  }

  public static interface SourceInfoListener {
    public void onSourceInfoRefreshed(MediaSource source, Timeline timeline);
  }

  public static interface Marker {
  }

  public void addEventListener(Handler handler, SourceEventListener eventListener);

  public void addDrmEventListener(Handler handler, DrmSessionEventListener eventListener);

  public void addSourceInfoListener(SourceInfoListener listener);

  public void removeSourceInfoListener(SourceInfoListener listener);

  public void prepareSource(SourceInfoListener listener,
      TransferObserver mediaTransferListener, LogSessionWrapper playerId);

  public void maybeThrowSourceInfoError();

  public SourcePeriod createPeriod(MediaSource.PeriodId id, BufferAllocator allocator, long startPositionUs);

  public void releasePeriod(SourcePeriod mediaPeriod);

  public void releaseSourceInfoListener(SourceInfoListener listener);

  public void removeEventListener(SourceEventListener eventListener);

  public void removeDrmEventListener(DrmSessionEventListener eventListener);

  public MediaItem getMediaItem();

  /**
   * Implementations with several windows must override this, or callers will see true.
   */
  public default boolean isSingleWindow() {
    return true;
  }

  /**
   * Returns null unless overridden, so callers must handle having no timeline before preparation
   * reports one.
   */
  public default Timeline getInitialTimeline() {
    return null;
  }
}
