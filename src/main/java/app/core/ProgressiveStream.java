/*
 * Sets up search-based seeking within an audio stream. SearchSeeker receives the header's
 * time-to-sample conversion, duration, sample range and byte bounds. PositionSeeker answers each
 * probe by scanning for frame headers and comparing their sample numbers with the target.
 */
package app.core;

public final class ProgressiveStream extends SearchSeeker {
    public ProgressiveStream(final StreamInfo mpegAudioHeader, int index, long startPosition, long endPosition) {

        // The last argument never drops below 6, matching the 6-byte lookahead that the frame scan
        // keeps.
        super(
                mpegAudioHeader::timeToSample,
                new PositionSeeker(mpegAudioHeader, index),
                mpegAudioHeader.getDurationUs(),
                0L,
                mpegAudioHeader.totalSamples,
                startPosition,
                endPosition,

                mpegAudioHeader.getApproxBytesPerFrame(),
                Math.max(6, mpegAudioHeader.minFrameSize));
    }

    public static final class PositionSeeker implements SearchSeeker.TargetSeeker {
        public final StreamInfo source;

        public final int index;

        /**
         * Reused across probes; it holds the sample number of the most recent frame header that
         * passed the check.
         */
        public final FrameReader.SampleHolder scanResult;

        public PositionSeeker(StreamInfo source, int index) {
            this.source = source;
            this.index = index;
            scanResult = new FrameReader.SampleHolder();
        }

        @Override
        public SearchSeeker.SearchResult seekPoint(ByteBuffer2 input, long targetTimeUs) {
            long startPosition = input.getPosition();
            long startTimeUs = findSyncPosition(input);
            long startSyncPosition = input.getPeekPosition();
            // Skipping at least the minimum frame size makes the second scan start past the header
            // just found.
            input.advancePeekPosition(Math.max(6, source.minFrameSize));
            long endTimeUs = findSyncPosition(input);
            long endPosition = input.getPeekPosition();
            // The values from findSyncPosition are compared directly with the target. With frames
            // at samples 4096 and 8192, a target of 5000 is found at the first frame, 9000 is
            // underestimated at 8192, and 3000 is overestimated at 4096.
            if (startTimeUs <= targetTimeUs && endTimeUs > targetTimeUs) {
                return SearchSeeker.SearchResult.targetFoundResult(startSyncPosition);
            }
            if (endTimeUs <= targetTimeUs) {
                return SearchSeeker.SearchResult.underestimatedResult(endTimeUs, endPosition);
            }
            return SearchSeeker.SearchResult.overestimatedResult(startTimeUs, startPosition);
        }

        // Steps forward byte by byte until a frame header is found; near the end of input it skips to the end.
        public final long findSyncPosition(ByteBuffer2 input) {
            while (input.getPeekPosition() < input.getLength() - 6 && !FrameReader.checkFrameHeader(input, source, index, scanResult)) {
                input.advancePeekPosition(1);
            }
            if (input.getPeekPosition() < input.getLength() - 6) {
                return scanResult.sampleNumber;
            }
            input.advancePeekPosition((int) (input.getLength() - input.getPeekPosition()));
            return source.totalSamples;
        }
    }
}
