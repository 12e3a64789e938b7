/*
 * Binary-searches a transport stream by time. SearchSeeker drives the search and asks TsSeekProbe
 * to examine a window of bytes at each candidate position. The probe scans whole 188-byte packets
 * for PCR values of one pid, adjusts them through PtsAdjuster, and reports whether the target lies
 * before, inside or after the window.
 */
package app.core;

public final class TsSeekMap extends SearchSeeker {
  public TsSeekMap(PtsAdjuster timestampAdjuster, long durationUs, long inputLength, int pid, int frameSize) {
    super(new SearchSeeker.DefaultConverter(),
      new TsSeekProbe(pid, timestampAdjuster, frameSize),
      durationUs,
      0,
      durationUs + 1,
      0,
      inputLength,
      188,
      940);
  }

  public static final class TsSeekProbe implements SearchSeeker.PositionFinder {
    public final PacketBuffer buffer;
    public final int frameSize;
    public final int pid;
    public final PtsAdjuster source;

    public TsSeekProbe(int pid, PtsAdjuster tsTimestampAdjuster, int frameSize) {
      this.buffer = new PacketBuffer();
      this.pid = pid;
      this.source = tsTimestampAdjuster;
      this.frameSize = frameSize;
    }

    @Override
    public SearchSeeker.SearchResult readSeekPoint(ByteBuffer2 input, long targetTimestamp) {
      long position = input.getPosition();
      int min = (int) Math.min(this.frameSize, input.getLength() - position);
      this.buffer.reset(min);
      input.peekFully(this.buffer.getData(), 0, min);
      return findTimestampPosition(this.buffer, targetTimestamp, position);
    }

    @Override
    public void reset() {
      // Drops the buffer's contents by wrapping an empty array.
      this.buffer.wrap(MediaUtil.EMPTY_BYTE_ARRAY);
    }

    /**
     * Scans packets until fewer than 188 bytes remain or a packet would cross the limit. Example:
     * target 500000, with PCR 300000 at offset 0 and PCR 450000 at offset 376. The first is
     * recorded, and the second is within 100000 of the target, so the result is
     * targetFound(bufferStart + 376). Had the second been 600000, the result would be
     * targetFound(bufferStart + 0).
     */
    public final SearchSeeker.SearchResult findTimestampPosition(PacketBuffer packetBuffer, long targetTimestamp, long bufferStart) {
      int limit = packetBuffer.limit();
      long lastPacketEnd = -1;
      long lastPcrPosition = -1;
      // This sentinel means no timestamp; readPcr also returns it when a packet has no PCR for the
      // pid.
      long lastPcrTimestamp = -9223372036854775807L;
      while (packetBuffer.bytesLeft() >= 188) {
        int findSyncByte = TransportStreamUtil.findSyncByte(packetBuffer.getData(), packetBuffer.getPosition(), limit);
        int packetEnd = findSyncByte + 188;
        if (packetEnd > limit) {
          break;
        }
        long readPcr = TransportStreamUtil.readPcr(packetBuffer, findSyncByte, this.pid);
        if (readPcr != -9223372036854775807L) {
          long adjustTsTimestamp = this.source.adjustTsTimestamp(readPcr);
          if (adjustTsTimestamp > targetTimestamp) {
            // If the first PCR found is already past the target, the window starts too late.
            // Otherwise the previous PCR packet is the best seek point.
            return lastPcrTimestamp == -9223372036854775807L ? SearchSeeker.SearchResult.overestimated(adjustTsTimestamp, bufferStart) : SearchSeeker.SearchResult.targetFound(bufferStart + lastPcrPosition);
          }
          // A PCR no more than 100000 below the target is close enough to seek to directly.
          if (100000 + adjustTsTimestamp > targetTimestamp) {
            return SearchSeeker.SearchResult.targetFound(bufferStart + ((long) findSyncByte));
          }
          lastPcrPosition = findSyncByte;
          lastPcrTimestamp = adjustTsTimestamp;
        }
        packetBuffer.setPosition(packetEnd);
        lastPacketEnd = packetEnd;
      }
      // Every PCR was below the target, so the search continues after the last whole packet
      // scanned. With no PCR at all, the window gives no timestamp.
      return lastPcrTimestamp != -9223372036854775807L ? SearchSeeker.SearchResult.underestimated(lastPcrTimestamp, bufferStart + lastPacketEnd) : SearchSeeker.SearchResult.NO_TIMESTAMP_IN_RANGE;
    }
  }
}
