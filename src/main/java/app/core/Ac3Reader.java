/*
 * Splits an AC-3 stream into frames for a TrackOutput. consume runs a three-state machine: find
 * the 0x0B 0x77 sync word, then gather a 128-byte header that parseHeader turns into frame size,
 * duration and, when needed, a new Format, then copy the rest of the frame and emit its metadata.
 * createTracks must run first, packetStarted supplies timestamps, and seek restarts the scan.
 */
package app.core;

import androidx.annotation.Nullable;

public final class Ac3Reader implements ElementaryStreamReader {
  private static final int HEADER_SIZE = 128;
  private static final int STATE_FINDING_SYNC_0 = 0;
  private static final int STATE_FINDING_SYNC_1 = 1;
  private static final int STATE_READING_FRAME = 2;
  private static final long TIME_UNSET = -9223372036854775807L;
  public final String language;
  /**
   * Counts the bytes of the current frame gathered so far and is shared by the header and frame
   * states; it includes the two sync bytes, so it is 128 once the header is complete.
   */
  public int bytesRead;
  public @Nullable String trackId;
  public  TrackOutput output;
  /**
   * Carries a trailing 0x0B across consume calls, so a sync word split between two buffers is
   * still matched.
   */
  public boolean sawSyncByte;
  public int state;
  public final  BitReader headerBits;
  public final  ParsableByteArray headerBuffer;
  public  @Nullable com.google.android.exoplayer2.Format format;
  public int frameSize;
  public long sampleDurationUs;
  public long timeUs;

  public Ac3Reader() {
    this(null);
  }

  public Ac3Reader(@Nullable String language) {
    headerBits = new BitReader(new byte[HEADER_SIZE]);
    headerBuffer = new ParsableByteArray(headerBits.data);
    state = STATE_FINDING_SYNC_0;
    timeUs = TIME_UNSET;
    this.language = language;
  }

  @Override
  public void seek() {
    state = STATE_FINDING_SYNC_0;
    bytesRead = 0;
    sawSyncByte = false;
    timeUs = TIME_UNSET;
  }

  @Override
  public void consume(ParsableByteArray data) {
    Assertions.checkNotNull(output);
    while (data.bytesLeft() > 0) {
      switch (state) {
        case STATE_FINDING_SYNC_0:
          if (findSyncword(data)) {
            state = STATE_FINDING_SYNC_1;
            // findSyncword has already consumed the sync bytes, so they are written back into the
            // header buffer and bytesRead starts at 2, leaving 126 header bytes to read.
            headerBuffer.getData()[0] = 0x0B;
            headerBuffer.getData()[1] = 0x77;
            bytesRead = 2;
          }
          break;
        case STATE_FINDING_SYNC_1:
          // Returns false when data runs out; bytesRead keeps the progress and the next consume
          // call resumes here.
          if (readInto(data, headerBuffer.getData(), HEADER_SIZE)) {
            parseHeader();
            headerBuffer.setPosition(0);
            // The header bytes belong to the frame, so they reach the output before the remaining
            // frameSize minus 128 bytes.
            output.sampleData(headerBuffer, HEADER_SIZE);
            state = STATE_READING_FRAME;
          }
          break;
        case STATE_READING_FRAME:
          // Copies only what this buffer holds of the frame; for example frameSize 768, bytesRead
          // 128 and 300 bytes left gives 300, and the other 340 come on a later call.
          int bytesToRead = Math.min(data.bytesLeft(), frameSize - bytesRead);
          output.sampleData(data, bytesToRead);
          bytesRead += bytesToRead;
          if (bytesRead == frameSize) {
            // Metadata is emitted only once a timestamp is known, and each frame then advances
            // timeUs by one frame duration, so frames inside one packet get increasing times.
            if (timeUs != TIME_UNSET) {
              // In this case the timestamp will have been explicitly set by packetStarted.
              output.sampleMetadata(timeUs, 1, frameSize, 0, null);
              timeUs += sampleDurationUs;
            }
            state = STATE_FINDING_SYNC_0;
          }
          break;
        default:
          break;
      }
    }
  }

  @Override
  public void packetFinished() {
    // Do nothing
  }

  @Override
  public void createTracks(ExtractorOutput extractorOutput, TsPayloadReader.TrackIdGenerator idGenerator) {
    idGenerator.generateNewId();
    trackId = idGenerator.getFormatId();
    output = extractorOutput.track(idGenerator.getTrackId(), 1);
  }

  @Override
  public void packetStarted(long pesTimeUs, int flags) {
    // A packet without a timestamp leaves timeUs running on from the previous frame's extrapolated
    // time.
    if (pesTimeUs != TIME_UNSET) {
      timeUs = pesTimeUs;
    }
  }

  /**
   * Attempts to read {@code size} bytes into {@code buffer}
   *
   * @param source The source from which to read.
   * @param buffer The buffer into which the read should be performed.
   * @param size The number of bytes to read.
   * @return Whether {@code size} bytes have been read.
   */
  public final boolean readInto(final ParsableByteArray source, final byte[] buffer, final int size) {
    final int bytesToRead = Math.min(source.bytesLeft(), size - bytesRead);
    source.readBytes(buffer, bytesRead, bytesToRead);
    bytesRead += bytesToRead;
    return bytesRead == size;
  }

  public final void parseHeader() {
    headerBits.setBitPosition(0);
    final Ac3Util.SyncFrameInfo frame = Ac3Util.parseAc3SyncframeInfo(headerBits);
    // A new Format is built and sent only when none exists yet or the frame's channel count,
    // sample rate or mime type differs from format.H, format.I or format.l, so an unchanged stream
    // does not announce its format again.
    if (format == null
        || frame.channelCount != format.H
        || frame.sampleRate != format.I
        || !ObjectUtil.areEqual(frame.mimeType, format.l)) {
      final com.google.android.exoplayer2.Format.Builder builder = new com.google.android.exoplayer2.Format.Builder()
              .U(trackId)
              .g0(frame.mimeType)
              .J(frame.channelCount)
              .h0(frame.sampleRate)
              .X(language)
              .b0(frame.bitrate);
      if ("audio/ac3".equals(frame.mimeType)) {
        builder.I(frame.bitrate);
      }
      format = builder.G();
      output.format(format);
    }
    frameSize = frame.frameSize;
    // For example, 1536 samples with format.I at 48000 gives 1536 * 1000000 / 48000 = 32000
    // microseconds per frame.
    sampleDurationUs = (frame.sampleCount * 1000000L) / format.I;
  }

  /**
   * Advances {@code source} to the next sync word. Sets {@link #sawSyncByte} to true if the byte
   * at the current position is 0x0B. Sets {@link #sawSyncByte} to false otherwise.
   *
   * @return Whether the sync word was found.
   */
  public final boolean findSyncword(final ParsableByteArray source) {
    while (true) {
      if (source.bytesLeft() <= 0) {
        return false;
      }

      if (!sawSyncByte) {
        sawSyncByte = source.readUnsignedByte() == 0x0B;
      } else {
        int next = source.readUnsignedByte();
        if (next == 0x77) {
          sawSyncByte = false;
          return true;
        }

        // A non-matching byte that is itself 0x0B may start the sync word, so the input 0x0B 0x0B
        // 0x77 is still found.
        sawSyncByte = next == 0x0B;
      }
    }
  }

}
