/*
 * Builds and answers a seek table from a VBRI block. parseVbri reads a frame count and a table of
 * segment sizes, spreads the entries evenly over the computed duration, and adds up byte offsets
 * from the audio frame. getSeekPoints and getTimeUsAtPosition binary-search the two parallel
 * arrays, where entry i pairs the i-th time with the i-th offset.
 */
package app.core;

public final class VbriSeekMap implements SeekMap2 {
    public final long[] positions;
    public final long[] timesUs;
    public final long durationUs;
    public final long dataEndPosition;

    public VbriSeekMap(long[] timesUs, long[] positions, long durationUs, long dataEndPosition) {
        this.timesUs = timesUs;
        this.positions = positions;
        this.durationUs = durationUs;
        this.dataEndPosition = dataEndPosition;
    }

    public static VbriSeekMap parseVbri(
            long inputLength, long position, MpegAudioUtil.Header mpegAudioHeader, ParsableByteArray frame) {
        // Skips 10 bytes that are not used here, to reach the frame count.
        frame.skipBytes(10);

        int numFrames = frame.readInt();
        // A zero or negative count, including a value with the high bit set that reads as
        // negative, yields no seek map.
        if (numFrames <= 0) {
            return null;
        }

        int sampleRate = mpegAudioHeader.sampleRate;
        // For example, 1000 frames at 44100 Hz give 1000 * 1152 * 1000000 / 44100, about 26.12
        // seconds, while rates below 32000 use 576.
        long durationUs =
                Util.scaleLargeTimestamp(
                        numFrames,
                        sampleRate >= 32000 ? 1152 * 1000000L : 576 * 1000000L,
                        sampleRate);
        int entryCount = frame.readUnsignedShort();
        int scale = frame.readUnsignedShort();
        int entrySize = frame.readUnsignedShort();
        // Skips 2 bytes after the entry size, before the table begins.
        frame.skipBytes(2);

        // Offsets are measured from just past the frame holding this block.
        long currentPosition = position + mpegAudioHeader.frameSize;
        long[] timesUs = new long[entryCount];
        long[] positions = new long[entryCount];
        for (int index = 0; index < entryCount; index++) {
            int segmentSize;
            // Times are evenly spaced, so 4 entries over 8 s give 0, 2, 4 and 6 s, and the last
            // entry falls before the end.
            timesUs[index] = index * durationUs / entryCount;
            // The offset is taken before this entry's segment is added, and it is the larger of
            // position and the frame end, so entry 0 is always the frame end.
            positions[index] = Math.max(position, currentPosition);
            switch (entrySize) {
                case 1:
                    segmentSize = frame.readUnsignedByte();
                    break;
                case 2:
                    segmentSize = frame.readUnsignedShort();
                    break;
                case 3:
                    segmentSize = frame.readUnsignedInt24();
                    break;
                case 4:
                    segmentSize = frame.readUnsignedIntToInt();
                    break;
                default:
                    // An entry size outside 1 to 4 makes the whole table unreadable, so null is
                    // returned.
                    return null;
            }
            // The cast to long before multiplying keeps a large segment size times scale from
            // overflowing int.
            position += (long) segmentSize * scale;
        }
        // A value of -1 means the length is unknown, and any other mismatch is only logged while
        // the computed end is kept.
        if (inputLength != -1 && inputLength != position) {
            Logger9.logWarning(
                    "VbriSeeker", "VBRI data size mismatch: " + inputLength + ", " + position);
        }
        // After the loop, position is the end of the data the table covers.
        return new VbriSeekMap(timesUs, positions, durationUs, position);
    }

    @Override
    public boolean isSeekable() {
        return true;
    }

    @Override
    public long getDurationUs() {
        return durationUs;
    }

    @Override
    public SeekMap.SeekPoints getSeekPoints(long timeUs) {
        // Finds the last entry at or before timeUs, and falls back to index 0 when timeUs is
        // earlier than every entry.
        int index =
                Util.binarySearchFloor(timesUs, timeUs, true, true);
        SeekPoint seekPoint = new SeekPoint(timesUs[index], positions[index]);
        // One point is returned on a hit at or past timeUs, or at the last entry, and otherwise
        // the next entry is added so the two bracket timeUs.
        if (seekPoint.timeUs >= timeUs || index == timesUs.length - 1) {
            return new SeekMap.SeekPoints(seekPoint);
        } else {
            SeekPoint nextSeekPoint = new SeekPoint(timesUs[index + 1], positions[index + 1]);
            return new SeekMap.SeekPoints(seekPoint, nextSeekPoint);
        }
    }

    @Override
    public long getTimeUsAtPosition(long position) {
        // Maps an offset to the time of the last entry starting at or before it, and offsets
        // before the first entry map to entry 0.
        return timesUs[Util.binarySearchFloor(positions, position, true, true)];
    }

    @Override
    public long getDataEndPosition() {
        return dataEndPosition;
    }
}
