/*
 * Recognises Ogg Opus header packets by their eight-byte signatures and builds an audio Format
 * from them. An OpusHead packet sets a 48000 Hz format with its channel count and init data. The
 * first OpusTags packet merges Vorbis-comment metadata into that format. Any other packet ends
 * header reading by returning false. tagsRead records whether tags were taken, and resetState
 * clears it when header data is reset.
 */
package app.core;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.ParserException;

import java.util.Arrays;
import java.util.List;

/**
 * Reads Ogg Opus headers.
 */
public final class OpusReader extends StreamReader {

  public static final byte[] OPUS_HEAD = {'O', 'p', 'u', 's', 'H', 'e', 'a', 'd'};
  public static final byte[] OPUS_TAGS = {'O', 'p', 'u', 's', 'T', 'a', 'g', 's'};

  public boolean tagsRead;

  /**
   * Returns whether {@code data} starts with the OpusHead signature.
   *
   * @param data The data to check.
   */
  public static boolean isOpusHeader(ParsableByteArray data) {
    return peekMatches(data, OPUS_HEAD);
  }

  @Override
  public long getPositionUs(ParsableByteArray packet) {
    // Converts the packet's sample count into a microsecond duration.
    return samplesToUs(OpusUtil.getPacketSamples(packet.getData()));
  }

  @Override
  public boolean readHeaders(ParsableByteArray packet, long position, SetupData setupData)
      throws ParserException {
    if (peekMatches(packet, OPUS_HEAD)) {
      // Copies only up to limit(), so no bytes past the packet's valid end reach the header
      // parsing.
      byte[] headerData = Arrays.copyOf(packet.getData(), packet.limit());
      int channelCount = OpusUtil.getChannelCount(headerData);
      List<byte[]> initializationData = OpusUtil.buildInitData(headerData);
      // An existing format is kept, so a repeated OpusHead does not discard metadata that was
      // already merged.
      if (setupData.format == null) {
        setupData.format = new Format.Builder().setSampleMimeType("audio/opus")
                .setChannelCount(channelCount).setSampleRate(48000)
                .setInitializationData(initializationData).build();
      }
      return true;
    } else if (peekMatches(packet, OPUS_TAGS)) {
      Preconditions6.checkNotNull(setupData.format); // Asserts a header has been read.
      if (tagsRead) {
        // Only read the tags header page once.
        return true;
      }
      tagsRead = true;
      // Skip the OpusTags signature.
      packet.skipBytes(OPUS_TAGS.length);
      // Parse metadata from the Vorbis comment header that follows.
      VorbisComment vorbisComment = VorbisUtil.readVorbisHeader(packet,
              false, false);
      MetadataHolder metadata = VorbisUtil.parseMetadata(Utils.toList(vorbisComment.comments));
      // A failed metadata parse still counts as a handled header packet, and the format stays as
      // it was.
      if (metadata == null) { // Parse failed.
        return true;
      }
      setupData.format = setupData.format
              .buildUpon().setMetadata(metadata.withMetadata(setupData.format.metadata))
              .build();
      return true;
    } else {
      // Reaching a non-header packet requires that an OpusHead has already produced a format.
      Preconditions6.checkNotNull(setupData.format);
      return false;
    }
  }

  @Override
  public void resetState(boolean headerData) {
    super.resetState(headerData);
    if (headerData) {
      tagsRead = false;
    }
  }

  public static boolean peekMatches(ParsableByteArray data, byte[] expectedData) {
    // Fewer remaining bytes than the signature length means no match, and nothing is read.
    if (data.bytesLeft() < expectedData.length) {
      return false;
    }
    int position = data.getPosition();
    byte[] readData = new byte[expectedData.length];
    data.readBytes(readData, 0, readData.length);
    // Restores the read position, so the check peeks without consuming the signature.
    data.setPosition(position);
    return Arrays.equals(readData, expectedData);
  }
}
