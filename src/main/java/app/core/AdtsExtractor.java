/*
 * Extracts an ADTS audio stream: sniff checks for a run of ADTS frames after any leading ID3 tags,
 * init registers the one AdtsReader track, and each read passes up to 2048 bytes to that reader.
 * init must run before read. When the constant-bitrate flags allow it, the first read peeks up to
 * 1000 frame headers to get an average frame size. outputSeekMap then combines that average with
 * the reader's sample duration into a ConstantBitrateSeekMap, or sends a ConstantSeekMap with an
 * unset time. scratch and bitScratch share one byte array, so bitScratch reads the bytes just
 * peeked into scratch.
 */
package app.core;

import com.google.android.exoplayer2.ParserException;

import java.io.EOFException;

public final class AdtsExtractor implements Extractor {
   /**
    * Each factory call yields a fresh extractor built with flags 0, so constant bitrate seeking is
    * off.
    */
   public static final ExtractorsFactory FACTORY = () -> new Extractor[]{new AdtsExtractor()};
   // Flag bit 1 enables constant bitrate seeking; bit 2 also enables it when the input length is unknown.
   private static final int FLAG_ENABLE_CONSTANT_BITRATE_SEEKING = 1;
   private static final int FLAG_ENABLE_CONSTANT_BITRATE_SEEKING_ALWAYS = 2;
   private static final int C_LENGTH_UNBOUNDED = -1;
   private static final long C_INDEX_UNSET = -1L;
   private static final long C_TIME_UNSET = -9223372036854775807L;
   private static final int C_RESULT_END_OF_INPUT = -1;
   private static final int C_RESULT_SEEK_NOT_MADE = 0;
   /**
    * Capacity of buffer, and the most bytes one read call passes to the reader.
    */
   private static final int MAX_PACKET_SIZE = 2048;
   private static final int ID3_TAG = 4801587;
   private static final int TAG_HEADER_LENGTH = 10;
   /**
    * Upper bound on the frames computeAverageFrameSize peeks.
    */
   private static final int NUM_FRAMES_FOR_AVERAGE = 1000;
   public final int flags;
   public final AdtsReader reader;
   public final ParsableByteArray buffer;
   /**
    * Ten bytes, enough for an ID3 tag header, and reused for the first 2 or 4 bytes of an ADTS
    * header while scanning.
    */
   public final ParsableByteArray scratch;
   /**
    * Wraps scratch's own array, so it reads whatever was last peeked into scratch without copying.
    */
   public final BitReader bitScratch;
   public ExtractorOutput extractorOutput;
   /**
    * Byte offset of the first frame, set by the first skipId3Tag call only; the CBR seek map uses
    * it.
    */
   public long firstFrameOffset;
   /**
    * Average ADTS frame size in bytes, or C_LENGTH_UNBOUNDED when not measured; it must be
    * positive for CBR seeking.
    */
   public int averageFrameSize;
   /**
    * Set once the scan has run or hit a malformed frame, so the scan happens at most once.
    */
   public boolean durationScanned;
   /**
    * False after construction or seek until the next read starts a packet.
    */
   public boolean outputFormatSent;
   public boolean outputSeekMapSent;
   /**
    * Timestamp given to the first packet after a seek; 0 before any seek.
    */
   public long firstSampleTimestampUs;

   public AdtsExtractor() {
      this(0);
   }

   public AdtsExtractor(int flags) {
      // Bit 2 implies bit 1: flags 2 becomes 3, so a check of bit 1 alone still sees seeking
      // enabled.
      this.flags = (flags & FLAG_ENABLE_CONSTANT_BITRATE_SEEKING_ALWAYS) != 0 ? flags | FLAG_ENABLE_CONSTANT_BITRATE_SEEKING : flags;
      reader = new AdtsReader(true);
      buffer = new ParsableByteArray(MAX_PACKET_SIZE);
      averageFrameSize = C_LENGTH_UNBOUNDED;
      firstFrameOffset = C_INDEX_UNSET;
      scratch = new ParsableByteArray(10);
      bitScratch = new BitReader(scratch.getData());
   }

   @Override
   public boolean sniff(ExtractorInput input) {
      // The search starts after any ID3 tags. searchedBytes is the candidate frame's offset, used
      // to re-peek from the read position.
      int startPos = skipId3Tag(input);
      int searchedBytes = startPos;
      int totalValidFramesSize = 0;
      int validFrameCount = 0;

      while (true) {
         // Check frame sync pattern
         input.peekFully(scratch.getData(), 0, 2);
         scratch.setPosition(0);
         // On a missing sync word, the counters restart and the search moves one byte past the
         // last candidate. After 8192 bytes past the tags without success, sniff returns false.
         if (!AdtsReader.isAdtsSyncWord(scratch.readUnsignedShort())) {
            // Not a valid ADTS frame sync pattern.
            validFrameCount = 0;
            totalValidFramesSize = 0;
            searchedBytes++;
            input.resetPeekPosition();
            input.advancePeekPosition(searchedBytes);
            if (searchedBytes - startPos >= 8192) return false;
            continue;
         }

         // Syncpattern found...
         validFrameCount++;
         // Success needs four sync words in a row, with the first three frames summing to more
         // than 188 bytes; e.g. three 100-byte frames give 300 at the fourth sync word.
         if (validFrameCount >= 4 && totalValidFramesSize > 188) {
            return true;
         }

         // Retrieve frame size
         input.peekFully(scratch.getData(), 0, 4);
         // These four bytes are header bytes 2 to 5, as the peek position is already 2 bytes in;
         // bit 14 here is header bit 30, where the 13-bit frame length starts.
         bitScratch.setPosition(14);
         int frameSize = bitScratch.readBits(13);
         // A length of 6 or less cannot cover the header bytes already peeked, so it is handled
         // like a missing sync word.
         if (frameSize <= 6) {
            // reset counters
            validFrameCount = 0;
            totalValidFramesSize = 0;
            searchedBytes++;
            input.resetPeekPosition();
            input.advancePeekPosition(searchedBytes);
            if (searchedBytes - startPos >= 8192) return false;
            continue;
         }

         totalValidFramesSize += frameSize;

         // 2 + 4 header bytes have been peeked, so skipping frameSize - 6 lands on the next frame;
         // e.g. frameSize 371 skips 365.
         int bytesToSkip = frameSize - 6;
         input.advancePeekPosition(bytesToSkip);
      }
   }

   @Override
   public void init(ExtractorOutput output) {
      extractorOutput = output;
      // The reader creates its track on this output; endTracks follows at once because this reader
      // is the only track source.
      reader.createTracks(output, new TsPayloadReader.TrackIdGenerator(0, 1));
      output.endTracks();
   }

   @Override
   public void seek(long position, long timeUs) {
      // Clearing this makes the next read start a packet at timeUs.
      outputFormatSent = false;
      reader.seek();
      firstSampleTimestampUs = timeUs;
   }

   @Override
   public void release() {
      /* Do nothing. */
   }

   @Override
   public int read(ExtractorInput input, PositionHolder seekPosition) throws ParserException {
      // Throws if init has not set the output yet.
      Preconditions.checkStateNotNull(extractorOutput);
      long inputLength = input.getLength();

      // Bit 2 scans even when the length is unknown; bit 1 alone scans only when the length is
      // known. durationScanned keeps the scan from repeating.
      if (((flags & FLAG_ENABLE_CONSTANT_BITRATE_SEEKING_ALWAYS) != 0) || ((flags & FLAG_ENABLE_CONSTANT_BITRATE_SEEKING) != 0 && inputLength != C_LENGTH_UNBOUNDED)) {
         computeAverageFrameSize(input);
      }

      int bytesRead = input.read(buffer.getData(), 0, MAX_PACKET_SIZE);
      boolean readEndOfStream = (bytesRead == C_RESULT_END_OF_INPUT);
      // Runs before the end-of-input return, so a seek map is still sent when the stream ends
      // before the sample duration is known.
      outputSeekMap(inputLength, readEndOfStream);
      if (readEndOfStream) return C_RESULT_END_OF_INPUT;

      // Feed whatever data we have to the reader, regardless of whether the read finished or not.
      buffer.setPosition(0);
      // The limit stops the reader from consuming stale bytes left by an earlier, longer read.
      buffer.setLimit(bytesRead);

      if (!outputFormatSent) {
         // Start the first packet at the timestamp given by the last seek.
         reader.packetStarted(firstSampleTimestampUs, 4);
         outputFormatSent = true;
      }
      reader.consume(buffer);
      // Tells the caller to keep reading; seekPosition is never filled here.
      return C_RESULT_SEEK_NOT_MADE;
   }

   /**
    * Peeks consecutive ID3 headers. Each is 10 bytes: 3 bytes compared with ID3_TAG, 3 skipped
    * bytes, then a synchsafe size. startPos grows by 10 plus the size for each tag, so one tag of
    * size 1000 gives 1010. The peek position is left at startPos.
    */
   public final int skipId3Tag(ExtractorInput input) {
      int startPos = 0;
      while (true) {
         input.peekFully(scratch.getData(), 0, TAG_HEADER_LENGTH);
         scratch.setPosition(0);
         if (scratch.readUnsignedInt24() != ID3_TAG) break;
         scratch.skipBytes(3);
         int length = scratch.readSynchSafeInt();
         startPos += TAG_HEADER_LENGTH + length;
         input.advancePeekPosition(length);
      }
      input.resetPeekPosition();
      input.advancePeekPosition(startPos);
      if (firstFrameOffset == C_INDEX_UNSET) firstFrameOffset = startPos;
      return startPos;
   }

   /**
    * Averages the lengths of up to 1000 frames from the current position, or from after the ID3
    * tags at position 0. End of input keeps the count so far, a bad sync word discards it, and a
    * length of 6 or less throws. e.g. 370, 371 and 372 bytes, then end of input, give 1113 / 3 =
    * 371.
    */
   public final void computeAverageFrameSize(ExtractorInput input) throws ParserException {
      if (durationScanned) return;
      averageFrameSize = C_LENGTH_UNBOUNDED;
      input.resetPeekPosition();
      if (input.getPosition() == 0) skipId3Tag(input);

      int numValidFrames = 0;
      long totalValidFramesSize = 0;

      try {
         // Lets the compiler accept the EOFException handler below.
         if (false) {
            throw (EOFException) null;
         }
         outerloop:
         while (input.peekFully(scratch.getData(), 0, 2, true)) {
            scratch.setPosition(0);
            if (!AdtsReader.isAdtsSyncWord(scratch.readUnsignedShort())) {
               // An invalid sync word discards the frames counted so far.
               numValidFrames = 0;
               break;
            }

            // Retrieve frame size
            if (!input.peekFully(scratch.getData(), 0, 4, true)) break;
            bitScratch.setPosition(14);
            int frameSize = bitScratch.readBits(13);
            if (frameSize <= 6) {
               // Set before throwing, so later reads do not scan again.
               durationScanned = true;
               throw ParserException.a("Malformed ADTS stream", null);
            }

            totalValidFramesSize += frameSize;
            // Stops right after counting the 1000th frame, without skipping past it.
            if (++numValidFrames == NUM_FRAMES_FOR_AVERAGE) break;

            int bytesToSkip = frameSize - 6;
            if (!input.advancePeekPosition(bytesToSkip, true)) break outerloop;
         }
      } catch (EOFException e) {
         /* The end of the input was reached while scanning; keep the frames counted so far. */
      }

      // Puts the peek position back at the read position before read calls input.read.
      input.resetPeekPosition();
      if (numValidFrames > 0) {
         // Integer division truncates any remainder.
         averageFrameSize = (int) (totalValidFramesSize / numValidFrames);
      } else {
         averageFrameSize = C_LENGTH_UNBOUNDED;
      }
      durationScanned = true;
   }

   /**
    * allowSeeksIfLengthUnknown is true only with bit 2.
    */
   private SeekMap createCbrSeekMap(long inputLength, boolean allowSeeksIfLengthUnknown) {
      int bitrate = computeBitrate(averageFrameSize, reader.getSampleDurationUs());
      return new ConstantBitrateSeekMap(inputLength, firstFrameOffset, bitrate, averageFrameSize, allowSeeksIfLengthUnknown);
   }

   public final void outputSeekMap(long inputLength, boolean readEndOfStream) {
      // The seek map is sent at most once.
      if (outputSeekMapSent) return;

      boolean useConstantBitrateSeeking =
              ((flags & FLAG_ENABLE_CONSTANT_BITRATE_SEEKING) != 0) && averageFrameSize > 0;
      // CBR needs a known sample duration. Until the reader reports one, each read retries here,
      // unless input has ended, in which case the fallback is sent.
      if (useConstantBitrateSeeking && reader.getSampleDurationUs() == C_TIME_UNSET && !readEndOfStream) {
         /* Wait until the sample duration is known or the input has ended. */
         return;
      }

      if (useConstantBitrateSeeking && reader.getSampleDurationUs() != C_TIME_UNSET) {
         extractorOutput.seekMap(
                 createCbrSeekMap(
                         inputLength, (flags & FLAG_ENABLE_CONSTANT_BITRATE_SEEKING_ALWAYS) != 0));
      } else {
         // Fallback when CBR is off, no average was found, or the duration is still unset at end
         // of input.
         extractorOutput.seekMap(new SeekMap.ConstantSeekMap(C_TIME_UNSET));
      }
      outputSeekMapSent = true;
   }

   private static int computeBitrate(int averageFrameSize, long durationUs) {
      // Bits per second from frame bytes times 8 over the frame duration; the long constant keeps
      // the product out of int overflow. e.g. 371 bytes and 23219 µs give 2968000000 / 23219 =
      // 127826.
      return (int) (averageFrameSize * 8000000L / durationUs);
   }
}
