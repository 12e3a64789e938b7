/*
 * A track selection fixed to exactly one track of a group, carrying a caller-supplied reason and
 * data object that never change.
 */
package app.core;

import androidx.annotation.Nullable;

import java.util.List;

public final class FixedTrackSelection extends TrackSelectionBase {
    public final Object data;
    public final int reason;

    public FixedTrackSelection(TrackGroup trackGroup, int track) {
        // Type, reason and data default to 0, 0 and null through the chained constructors.
        this(trackGroup, track, 0);
    }

    @Override
    public int getSelectionReason() {
        return this.reason;
    }

    public FixedTrackSelection(TrackGroup trackGroup, int track, int type) {
        this(trackGroup, track, type, 0, null);
    }

    /**
     * Does nothing, so the selected track stays the same whatever the buffering state passed in.
     */
    @Override
    public void updateSelection(long startTime, long bufferedTime, long availableTime, List queue, ChunkInfo[] chunks) {
    }

    public FixedTrackSelection(TrackGroup trackGroup, int track, int type, int reason, @Nullable Object data) {
        // The single track index is wrapped in a one-element array for the base class.
        super(trackGroup, new int[]{track}, type);
        this.reason = reason;
        this.data = data;
    }

    @Override
    public int getSelectionFlags() {
        return 0;
    }

    @Override
    public Object getSelectionData() {
        return this.data;
    }
}
