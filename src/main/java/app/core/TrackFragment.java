/*
 * Per-fragment sample tables for a media track: offsets, sizes, timestamps, keyframe flags and
 * encryption flags, plus a byte buffer for extra sample data. ensureCapacity sets the counts and
 * grows the arrays before they are filled. resetSampleData sizes the buffer and marks it as
 * awaiting data, and one of the read methods then fills it and rewinds it. reset clears counts and
 * flags but keeps the arrays and buffer allocated for reuse.
 */
package app.core;

public final class TrackFragment {
    public SampleDefaults track;
    public final ByteDataBuffer dataBuffer = new ByteDataBuffer();
    public EncryptionBox encryptionBox;
    public long dataOffset;
    public boolean encryptionActive;
    public int capacity;
    public boolean[] sampleEncryptedFlags;
    public boolean[] sampleIsKeyframe;
    public int[] sampleInfoSizes;
    public int[] sampleSizes;
    public boolean needsBufferReset;
    public long[] sampleOffsets;
    public long sampleDataOffset;
    public int sampleCount;
    public boolean sampleDataPending;

    public long[] sampleTimesUs;
    public long durationUs;

    public long auxiliaryOffset;

    public TrackFragment() {
        this.sampleOffsets = new long[0];
        this.sampleSizes = new int[0];
        this.sampleInfoSizes = new int[0];
        this.sampleTimesUs = new long[0];
        this.sampleIsKeyframe = new boolean[0];
        this.sampleEncryptedFlags = new boolean[0];
    }

    public void readFromStream(ByteBuffer2 input) {
        // Reads exactly as many bytes as the buffer limit set by resetSampleData, then rewinds so
        // parsing starts at the front.
        input.readFully(this.dataBuffer.getData(), 0, this.dataBuffer.limit());
        this.dataBuffer.setPosition(0);
        this.needsBufferReset = false;
    }

    public void readFromBuffer(ByteDataBuffer input) {
        input.readBytes(this.dataBuffer.getData(), 0, this.dataBuffer.limit());
        this.dataBuffer.setPosition(0);
        this.needsBufferReset = false;
    }

    public long getSampleTimestamp(int sampleIndex) {
        return this.sampleTimesUs[sampleIndex];
    }

    public void resetSampleData(int size) {
        this.dataBuffer.reset(size);
        this.encryptionActive = true;
        this.needsBufferReset = true;
    }

    // Grows the per-sample arrays; sample info arrays get 25% headroom
    public void ensureCapacity(int sampleCount, int sampleInfoCount) {
        // Counts are always updated, but arrays are only replaced when too small. Their length can
        // therefore exceed the counts, and a replaced array starts zeroed with its old contents
        // lost.
        this.sampleCount = sampleCount;
        this.capacity = sampleInfoCount;
        // Offsets share the size check because both arrays are always reallocated together.
        if (this.sampleSizes.length < sampleCount) {
            this.sampleOffsets = new long[sampleCount];
            this.sampleSizes = new int[sampleCount];
        }
        if (this.sampleInfoSizes.length < sampleInfoCount) {
            // For example, 100 sample info entries allocate 125 slots, so a later fragment of up
            // to 125 reuses them.
            int i = (sampleInfoCount * 125) / 100;
            this.sampleInfoSizes = new int[i];
            this.sampleTimesUs = new long[i];
            this.sampleIsKeyframe = new boolean[i];
            this.sampleEncryptedFlags = new boolean[i];
        }
    }

    public void reset() {
        this.sampleCount = 0;
        this.sampleDataOffset = 0L;
        this.sampleDataPending = false;
        this.encryptionActive = false;
        this.needsBufferReset = false;
        // The arrays and data buffer keep their storage; only counts, flags and the encryption box
        // are cleared.
        this.encryptionBox = null;
    }

    public boolean isSampleEncrypted(int sampleIndex) {
        // Per-sample flags count only after resetSampleData has turned encryption on; reset turns
        // it off again.
        return this.encryptionActive && this.sampleEncryptedFlags[sampleIndex];
    }
}
