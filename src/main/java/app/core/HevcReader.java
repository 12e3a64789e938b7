/*
 * Parses an HEVC elementary stream delivered in chunks. Every chunk goes to the track output as
 * sample data, while NalUnitUtil start-code scanning splits it into units. Bytes between start
 * codes feed five NAL buffers. The vps, sps and pps buffers collect only until all three complete,
 * and the track format is built once from them; completed SEI units are unescaped and passed to
 * the SeiReader. SampleReader follows the same boundaries to decide key frames and write sample
 * metadata. createTracks must run before consume, and seek clears the parsing state.
 */
package app.core;

import java.util.Collections;

public final class HevcReader implements ElementaryStreamReader {

    public final NalUnitTargetBuffer vps;
    public final NalUnitTargetBuffer sps;
    public final NalUnitTargetBuffer pps;
    public final NalUnitTargetBuffer prefixSei;
    public final NalUnitTargetBuffer suffixSei;
    /**
     * Carried across findNalUnit calls and cleared on seek, so scan state survives from one
     * consume call to the next.
     */
    public final boolean[] prefixFlags;
    public final SeiReader sink;
    public final ParsableByteArray scratch;
    public String trackId;
    public TrackOutput output;
    public SampleReader fragmentedMp4Private;
    public boolean formatSet;
    /**
     * Counts bytes handed to consume since the last seek. Subtracting a chunk's remaining length
     * turns an in-chunk start code into an absolute stream position.
     */
    public long totalBytes;
    /**
     * Holds the latest set time from packetStarted, which each unit boundary passes on to the SEI
     * reader and SampleReader.
     */
    public long pendingTimeUs;

    public HevcReader(SeiReader prefixReader) {
        this.sink = prefixReader;
        this.prefixFlags = new boolean[3];
        this.vps = new NalUnitTargetBuffer(32, 128);
        this.sps = new NalUnitTargetBuffer(33, 128);
        this.pps = new NalUnitTargetBuffer(34, 128);
        this.prefixSei = new NalUnitTargetBuffer(39, 128);
        this.suffixSei = new NalUnitTargetBuffer(40, 128);
        // -9223372036854775807L marks an unset time
        this.pendingTimeUs = -9223372036854775807L;
        this.scratch = new ParsableByteArray();
    }

    public static com.google.android.exoplayer2.m buildFormat(String trackId, NalUnitTargetBuffer vps, NalUnitTargetBuffer sps, NalUnitTargetBuffer pps) {
        // Packs vps, sps and pps data back to back into one array. Lengths 20, 40 and 8 give 68
        // bytes, with sps at 20 and pps at 60.
        byte[] csd = new byte[vps.nalLength + sps.nalLength + pps.nalLength];
        System.arraycopy(vps.nalData, 0, csd, 0, vps.nalLength);
        System.arraycopy(sps.nalData, 0, csd, vps.nalLength, sps.nalLength);
        System.arraycopy(pps.nalData, 0, csd, vps.nalLength + sps.nalLength, pps.nalLength);
        // The sps is parsed from offset 3 up to its length, and its fields give the codec string,
        // width, height and pixel ratio.
        NalUnitUtil.H265SpsData parsed = NalUnitUtil.parseH265SpsNalUnit(sps.nalData, 3, sps.nalLength);
        String codecString = CodecStringBuilder.buildHevcCodecString(parsed.generalProfileSpace, parsed.generalTierFlag, parsed.generalProfileIdc, parsed.generalProfileCompatibilityFlags, parsed.constraintBytes, parsed.generalLevelIdc);
        return new com.google.android.exoplayer2.m.b()
            .U(trackId)
            .g0("video/hevc")
            .K(codecString)
            .n0(parsed.width)
            .S(parsed.height)
            .c0(parsed.pixelWidthHeightRatio)
            .V(Collections.singletonList(csd))
            .G();
    }

    @Override
    public void consume(ParsableByteArray data) {
        // Checks output and fragmentedMp4Private, both assigned in createTracks, so consume must
        // follow createTracks.
        releaseBuffers();
        while (data.bytesLeft() > 0) {
            int offset = data.getPosition();
            int limit = data.limit();
            byte[] bytes = data.getData();
            // The whole remaining chunk is counted and written out before scanning, so totalBytes
            // already points past this chunk's end.
            this.totalBytes += (long) data.bytesLeft();
            this.output.sampleData(data, data.bytesLeft());
            while (offset < limit) {
                int index = NalUnitUtil.findNalUnit(bytes, offset, limit, this.prefixFlags);
                // With no start code before limit, the rest of the chunk belongs to the unit in
                // progress.
                if (index == limit) {
                    appendNalData(bytes, offset, limit);
                    return;
                }
                int nalType = NalUnitUtil.getH265NalUnitType(bytes, index);
                // tail is the byte count before the start code. It goes negative when the start
                // code reaches back before offset, and its magnitude is what feedSample receives
                // as its third argument.
                int tail = index - offset;
                if (tail > 0) {
                    appendNalData(bytes, offset, index);
                }
                int remaining = limit - index;
                // For example, totalBytes 1000, limit 300 and index 220 leave remaining 80, so the
                // unit starts at position 920.
                long samplePosition = this.totalBytes - (long) remaining;
                // feedSample closes the ending unit first, then processSample opens the new one
                // with nalType.
                feedSample(samplePosition, remaining, tail < 0 ? -tail : 0, this.pendingTimeUs);
                processSample(samplePosition, remaining, nalType, this.pendingTimeUs);
                offset = index + 3;
            }
        }
    }

    private void releaseBuffers() {
        Preconditions6.checkStateNotNull(this.output);
        Util.castNonNull(this.fragmentedMp4Private);
    }

    private void feedSample(long offset, int size, int nalType, long time) {
        this.fragmentedMp4Private.startNal(offset, size, this.formatSet);
        if (!this.formatSet) {
            this.vps.endNalUnit(nalType);
            this.sps.endNalUnit(nalType);
            this.pps.endNalUnit(nalType);
            // The format is built once, when all three parameter buffers are complete; formatSet
            // then stops them from collecting further units.
            if (this.vps.isCompleted() && this.sps.isCompleted() && this.pps.isCompleted()) {
                this.output.format(buildFormat(this.trackId, this.vps, this.sps, this.pps));
                this.formatSet = true;
            }
        }
        if (this.prefixSei.endNalUnit(nalType)) {
            // The SEI payload is unescaped, and scratch is pointed at the unescaped length. Its
            // first 5 bytes are skipped before the SeiReader reads it with the current time.
            int len = NalUnitUtil.unescapeStream(this.prefixSei.nalData, this.prefixSei.nalLength);
            this.scratch.reset(this.prefixSei.nalData, len);
            this.scratch.skipBytes(5);
            this.sink.consume(time, this.scratch);
        }
        if (this.suffixSei.endNalUnit(nalType)) {
            int len = NalUnitUtil.unescapeStream(this.suffixSei.nalData, this.suffixSei.nalLength);
            this.scratch.reset(this.suffixSei.nalData, len);
            this.scratch.skipBytes(5);
            this.sink.consume(time, this.scratch);
        }
    }

    public final void processSample(long position, int size, int nalType, long pts) {
        this.fragmentedMp4Private.updatePicture(position, size, nalType, pts, this.formatSet);
        if (!this.formatSet) {
            this.vps.startNalUnit(nalType);
            this.sps.startNalUnit(nalType);
            this.pps.startNalUnit(nalType);
        }
        this.prefixSei.startNalUnit(nalType);
        this.suffixSei.startNalUnit(nalType);
    }

    private void appendNalData(byte[] data, int offset, int limit) {
        // Every appended range also goes to the slice header scan and to each buffer; the
        // parameter buffers are skipped once formatSet is true.
        this.fragmentedMp4Private.scanSliceHeader(data, offset, limit);
        if (!this.formatSet) {
            this.vps.appendToNalUnit(data, offset, limit);
            this.sps.appendToNalUnit(data, offset, limit);
            this.pps.appendToNalUnit(data, offset, limit);
        }
        this.prefixSei.appendToNalUnit(data, offset, limit);
        this.suffixSei.appendToNalUnit(data, offset, limit);
    }

    @Override
    public void seek() {
        this.totalBytes = 0L;
        this.pendingTimeUs = -9223372036854775807L;
        NalUnitUtil.clearPrefixFlags(this.prefixFlags);
        this.vps.reset();
        this.sps.reset();
        this.pps.reset();
        this.prefixSei.reset();
        this.suffixSei.reset();
        // fragmentedMp4Private is null until createTracks, so seek may run earlier without
        // touching it.
        SampleReader priv = this.fragmentedMp4Private;
        if (priv != null) {
            priv.reset();
        }
    }

    @Override
    public void packetFinished() {
    }

    @Override
    public void createTracks(ExtractorOutput output, TsPayloadReader.TrackIdGenerator idGenerator) {
        // A new id is generated before the format and track ids are read, and the SeiReader is
        // given the same generator afterwards.
        idGenerator.generateNewId();
        this.trackId = idGenerator.getFormatId();
        TrackOutput out = this.output = output.track(idGenerator.getTrackId(), 2);
        this.fragmentedMp4Private = new SampleReader(out);
        this.sink.createTracks(output, idGenerator);
    }

    @Override
    public void packetStarted(long time, int flags) {
        // An unset time leaves pendingTimeUs unchanged, so units in this packet keep the previous
        // time.
        if (time != -9223372036854775807L) {
            this.pendingTimeUs = time;
        }
    }

    /**
     * Follows unit boundaries to decide where samples start, whether they are key frames and when
     * to write sample metadata to output.
     */
    public static final class SampleReader {
        public final TrackOutput output;
        public boolean sawRandomAccess;
        public boolean awaitingSlice;
        public boolean firstSliceFlag;
        public int sliceOffset;
        public boolean pendingSample;
        public long frameTimeUs;
        public long pendingSeiTime;
        public long frameStartUs;
        public long frameEndUs;
        public boolean keyFrame;
        public boolean keyFrameOut;
        public boolean sampleStarted;

        public SampleReader(TrackOutput output) {
            this.output = output;
        }

        /**
         * True for types 32 to 35 and 39; updatePicture marks a sample as started for these.
         */
        public static boolean isParameterOrPrefixSei(int nalType) {
            return (32 <= nalType && nalType <= 35) || nalType == 39;
        }

        public static boolean isNonSliceNal(int nalType) {
            return nalType < 32 || nalType == 40;
        }

        public void scanSliceHeader(byte[] data, int offset, int limit) {
            if (this.awaitingSlice) {
                // Reads the byte 2 past the unit start, shifted back by bytes already seen. With
                // sliceOffset 1 and offset 0 it reads data[1], whose top bit sets firstSliceFlag.
                int index = offset + 2 - this.sliceOffset;
                if (index < limit) {
                    this.firstSliceFlag = (data[index] & 0x80) != 0;
                    this.awaitingSlice = false;
                } else {
                    // When the chunk is too short to reach that byte, its length is added so the
                    // next call looks that much earlier in its data.
                    this.sliceOffset += limit - offset;
                }
            }
        }

        public void reset() {
            this.awaitingSlice = false;
            this.firstSliceFlag = false;
            this.sawRandomAccess = false;
            this.pendingSample = false;
            this.sampleStarted = false;
        }

        public void startNal(long position, int size, boolean isSub) {
            // A started sample that reaches a first-slice boundary only takes on keyFrame and ends
            // the started state.
            if (this.sampleStarted && this.firstSliceFlag) {
                this.keyFrameOut = this.keyFrame;
                this.sampleStarted = false;
                return;
            }
            if (this.sawRandomAccess || this.firstSliceFlag) {
                if (isSub && this.pendingSample) {
                    // frameTimeUs holds the position recorded by updatePicture. With position 950,
                    // frameTimeUs 700 and size 50, the written size is 300.
                    int last = (int) (position - this.frameTimeUs);
                    this.outputSample(size + last);
                }
                // The new sample's start, end time and key-frame flag are latched here, and
                // pendingSample is set.
                this.frameStartUs = this.frameTimeUs;
                this.frameEndUs = this.pendingSeiTime;
                this.keyFrameOut = this.keyFrame;
                this.pendingSample = true;
            }
        }

        public final void outputSample(int size) {
            if (this.frameEndUs == -9223372036854775807L) {
                return;
            }
            int flags = this.keyFrameOut ? 1 : 0;
            // delta is frameTimeUs minus frameStartUs; it is passed with frameEndUs, flags 1 for a
            // key frame, and size.
            int delta = (int) (this.frameTimeUs - this.frameStartUs);
            this.output.sampleMetadata(this.frameEndUs, flags, delta, size, null);
        }

        public void updatePicture(long time, int len, int nalType, long seiTime, boolean isFirst) {
            this.firstSliceFlag = false;
            this.sawRandomAccess = false;
            this.pendingSeiTime = seiTime;
            this.sliceOffset = 0;
            this.frameTimeUs = time;
            if (!isNonSliceNal(nalType)) {
                // A pending sample with no started sample is closed here, and it is written only
                // when isFirst is true.
                if (this.pendingSample && !this.sampleStarted) {
                    if (isFirst) {
                        this.outputSample(len);
                    }
                    this.pendingSample = false;
                }
                if (isParameterOrPrefixSei(nalType)) {
                    this.sawRandomAccess = !this.sampleStarted;
                    this.sampleStarted = true;
                }
            }
            // Types 16 to 21 set keyFrame; those types and types up to 9 make scanSliceHeader read
            // the next slice header byte.
            this.keyFrame = 16 <= nalType && nalType <= 21;
            this.awaitingSlice = this.keyFrame || nalType <= 9;
        }
    }
}
