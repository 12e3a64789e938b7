/*
 * Collects track outputs from an extractor and sends each track's format, sample data and metadata
 * to a per-track delegate. track() creates one TrackOutputAdapter per id and points it at a
 * skipping output. endTracks() then takes a snapshot of every track's sample format, and after
 * that no new track may be created. configure() can redirect an adapter to an output built by a
 * ClipRangeProvider, replaying the last known format to it.
 */
package app.core;

import android.util.SparseArray;

import androidx.annotation.Nullable;

public final class ExtractorOutputAdapter implements ExtractorOutput {
    public static final EmptyMarker2 EXTRACTOR_FACTORY = new DefaultExtractorsFactory();
    public static final PositionHolder POSITION_HOLDER = new PositionHolder();

    /**
     * Every forwarding method asserts that delegate is non-null, so configure must run before any
     * sample call. track() does this by calling configure(null, ...).
     */
    public static final class TrackOutputAdapter implements TrackOutput {
        public final com.google.android.exoplayer2.m format;
        public final int id;
        public final SkippingTrackOutput skippingOutput;
        /**
         * Stays at 0 until configure is given a non-null provider, because the null path returns
         * before assigning it.
         */
        public long startTimeUs;
        public TrackOutput delegate;
        public com.google.android.exoplayer2.m sampleFormat;
        public final int type;

        public TrackOutputAdapter(int id, int type, @Nullable com.google.android.exoplayer2.m format) {
            this.id = id;
            this.type = type;
            this.format = format;
            this.skippingOutput = new SkippingTrackOutput();
        }

        @Override
        public void outputSampleMetadata(long timeUs, int flags, int size, int offset, TrackOutput.CryptoData cryptoData) {
            // -9223372036854775807L marks an unset time
            if (this.startTimeUs != -9223372036854775807L && timeUs >= this.startTimeUs) {
                // Example: with startTimeUs at 5000000, a sample at 5000000 or later switches the
                // delegate to the skipping output. The switch stays in place for all later samples
                // until configure runs again.
                this.delegate = this.skippingOutput;
            }
            ((TrackOutput) Assertions.checkNotNull(this.delegate)).outputSampleMetadata(timeUs, flags, size, offset, cryptoData);
        }

        @Override
        public int readSample(ByteSource extractorInput, int length, boolean allowEndOfInput, int sampleDataPart) {
            // sampleDataPart is dropped, and the delegate's three-argument readSample is called
            // instead.
            return ((TrackOutput) Assertions.checkNotNull(this.delegate)).readSample(extractorInput, length, allowEndOfInput);
        }

        @Override
        public void outputFormat(com.google.android.exoplayer2.m format) {
            // When a fixed format was given for this track, the incoming format is replaced by
            // format.j(this.format). That result is what gets stored and forwarded.
            if (this.format != null) {
                format = format.j(this.format);
            }
            // Kept so that configure can replay it to a new delegate and endTracks can collect it.
            this.sampleFormat = format;
            ((TrackOutput) Assertions.checkNotNull(this.delegate)).outputFormat(this.sampleFormat);
        }

        @Override
        public void appendBytes(ParsableByteArray data, int length, int sampleDataPart) {
            ((TrackOutput) Assertions.checkNotNull(this.delegate)).appendBytes(data, length);
        }

        /**
         * A null provider sends everything to the skipping output and leaves startTimeUs
         * unchanged. Otherwise a range output is created for this id and type and receives any
         * cached format at once, so a format reported before reconfiguration reaches the new
         * delegate.
         */
        public void configure(@Nullable ClipRangeProvider clipRangeProvider, long startTimeUs) {
            if (clipRangeProvider == null) {
                this.delegate = this.skippingOutput;
                return;
            }
            this.startTimeUs = startTimeUs;
            TrackOutput trackOutputCreateRange = clipRangeProvider.createRange(this.id, this.type);
            this.delegate = trackOutputCreateRange;
            if (this.sampleFormat != null) {
                trackOutputCreateRange.outputFormat(this.sampleFormat);
            }
        }
    }

    public final Extractor extractor;
    public final int primaryTrackType;
    public final com.google.android.exoplayer2.m primaryFormat;
    /**
     * Keyed by track id, so repeated track() calls with the same id return the same adapter.
     */
    public final SparseArray<TrackOutputAdapter> trackOutputs;
    /**
     * Null until endTracks runs. Once it is set, track() refuses to create new adapters.
     */
    public com.google.android.exoplayer2.m[] sampleFormats;
    public SeekMap seekMap;
    public long startTimeUs;

    public ExtractorOutputAdapter(Extractor extractor, int primaryTrackType, com.google.android.exoplayer2.m primaryFormat) {
        this.extractor = extractor;
        this.primaryTrackType = primaryTrackType;
        this.primaryFormat = primaryFormat;
        this.trackOutputs = new SparseArray<>();
    }

    @Override
    public TrackOutput track(int id, int type) {
        TrackOutputAdapter trackOutput = trackOutputs.get(id);
        if (trackOutput == null) {
            // A new id after endTracks fails this state check.
            Preconditions6.checkState(this.sampleFormats == null);
            // Only a track whose type equals primaryTrackType receives primaryFormat. Other tracks
            // get null and keep the formats the extractor reports.
            trackOutput = new TrackOutputAdapter(id, type, type == primaryTrackType ? primaryFormat : null);
            trackOutput.configure(null, this.startTimeUs);
            trackOutputs.put(id, trackOutput);
        }
        return trackOutput;
    }

    @Override
    public void endTracks() {
        // Formats are collected in SparseArray index order, which is ascending by track id, not
        // creation order.
        com.google.android.exoplayer2.m[] formats = new com.google.android.exoplayer2.m[trackOutputs.size()];
        for (int i = 0; i < trackOutputs.size(); i++) {
            // A track that has not reported a format yet fails this not-null check.
            formats[i] = (com.google.android.exoplayer2.m) Preconditions6.checkNotNull(trackOutputs.valueAt(i).sampleFormat);
        }
        this.sampleFormats = formats;
    }

    @Override
    public void seekMap(SeekMap seekMap) {
        // Only stored. Nothing in this class reads it.
        this.seekMap = seekMap;
    }
}
