/*
 * Reads consecutive ID3 tags at the start of peekable input. Only the first tag's frames are
 * decoded, and any following tags are skipped. After the loop, the peek position is reset and
 * advanced past every tag counted, so the caller sees input positioned after them.
 */
package app.core;

import java.io.EOFException;

public final class Id3TagParser {
	public final ParsableByteArray headerBuffer = new ParsableByteArray(10);

	public Metadata parseFrames(PeekableInput input, Id3FrameDecoder.FrameFilter frameFilter) {
		Metadata metadata = null;
		int totalFramesSize = 0;
		while (true) {
			try {
				input.peekFully(this.headerBuffer.getData(), 0, 10);
			} catch (EOFException e) {
				break;
			}
			this.headerBuffer.setPosition(0);
			// 4801587 is the "ID3" tag marker read as a 24-bit integer
			if (this.headerBuffer.readUnsignedInt24() != 4801587) {
				break;
			}
			// Skips the ID3 version and flag bytes. The synchsafe size that follows excludes the
			// 10-byte header.
			this.headerBuffer.skipBytes(3);
			int framesSize = this.headerBuffer.readSynchSafeInt();
			// For example, a size of 1000 gives a 1010-byte tag.
			int tagLength = framesSize + 10;
			if (metadata != null) {
				input.advancePeekPosition(framesSize);
			} else {
				byte[] id3Data = new byte[tagLength];
				System.arraycopy(this.headerBuffer.getData(), 0, id3Data, 0, 10);
				try {
					input.peekFully(id3Data, 10, framesSize);
				} catch (EOFException e) {
					// A truncated first tag ends parsing with metadata still null, and its length
					// is not counted.
					break;
				}
				metadata = new Id3FrameDecoder(frameFilter).decode(id3Data, tagLength);
			}
			totalFramesSize += tagLength;
		}
		input.resetPeekPosition();
		input.advancePeekPosition(totalFramesSize);
		return metadata;
	}
}
