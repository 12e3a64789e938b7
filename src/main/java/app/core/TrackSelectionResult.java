/*
 * Holds parallel renderers and streams arrays plus a configuration and an opaque info value, and
 * compares two results position by position.
 */
package app.core;

import androidx.annotation.Nullable;

public final class TrackSelectionResult {

    public final com.google.android.exoplayer2.G configuration;
    public final int rendererCount;
    public final BooleanFlag[] renderers;
    public final BandwidthSource[] streams;
    public final Object info;

    @Deprecated
    public TrackSelectionResult(BooleanFlag[] renderers, BandwidthSource[] streams, @Nullable Object info) {
        // Fills configuration with the static G.b value.
        this(renderers, streams, com.google.android.exoplayer2.G.b, info);
    }

    public TrackSelectionResult(BooleanFlag[] renderers, BandwidthSource[] streams, com.google.android.exoplayer2.G configuration, @Nullable Object mediaSource) {
        this.renderers = renderers;
        // Only streams is cloned, a shallow copy of the array; renderers keeps the caller's array,
        // so later writes to it show here.
        this.streams = (BandwidthSource[]) streams.clone();
        this.configuration = configuration;
        this.info = mediaSource;
        this.rendererCount = renderers.length;
    }

    public boolean hasRenderer(int index) {
        return this.renderers[index] != null;
    }

    public boolean isEquivalent(TrackSelectionResult other) {
        // A null other or a different streams length is unequal at once. Equal length with every
        // index matching through isEquivalentAt counts as equal, so two empty results match.
        if (other != null && other.streams.length == this.streams.length) {
            for (int i = 0; i < this.streams.length; i++) {
                if (!isEquivalentAt(other, i)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    public boolean isEquivalentAt(TrackSelectionResult other, int index) {
        if (other == null) {
            return false;
        }
        return Util.areEqual(this.renderers[index], other.renderers[index]) && Util.areEqual(this.streams[index], other.streams[index]);
    }
}
