/*
 * Maps between time and byte position in an MP3 stream using a Xing header's 100-entry table.
 * parseXingHeader reads the header fields from a frame; without the size and table flags it builds
 * a seeker that cannot seek. getSeekPoints and getTimeUsToPosition convert in opposite directions
 * by linear interpolation between table entries scaled to 256.
 */
package app.core;

public final class XingSeeker implements Seeker {
  public final long dataSize;
  
  public final long dataStart;
  
  public final long dataEnd;
  
  public final long xingSize;
  
  public final long[] seekTable;
  
  public final int frameCount;
  
  public XingSeeker(long dataStart, int frameCount, long dataSize) {
    this(dataStart, frameCount, dataSize, -1L, (long[])null);
  }
  
  public XingSeeker(long dataStart, int frameCount, long dataSize, long xingSize, long[] seekTable) {
    this.dataStart = dataStart;
    this.frameCount = frameCount;
    this.dataSize = dataSize;
    this.seekTable = seekTable;
    this.xingSize = xingSize;
    // dataEnd is known only when xingSize is; otherwise it stays -1, as it does with the
    // three-argument constructor.
    this.dataEnd = (xingSize != -1L) ? (dataStart + xingSize) : -1L;
  }
  
  public static XingSeeker parseXingHeader(long dataSize, long dataStart, MpegAudio.MpegAudioHeader header, ParsableByteArray frame) {
    int samplesPerFrame = header.samplesPerFrame;
    int sampleRate = header.sampleRate;
    int flags = frame.readInt();
    // Bit 0 of the flags must be set and the frame count must be non-zero; otherwise no seeker is
    // built.
    if ((flags & 0x1) != 1)
      return null; 
    int frameCount = frame.readUnsignedIntToInt();
    if (frameCount == 0)
      return null; 
    // For 1000 frames of 1152 samples at 44100 Hz, this is about 26.1 seconds in microseconds.
    long durationUs = Assertions.scaleLargeTimestamp(frameCount, samplesPerFrame * 1000000L, sampleRate);
    if ((flags & 0x6) != 6)
      return new XingSeeker(dataStart, header.frameSize, durationUs); 
    long xingSize = frame.readUnsignedInt();
    long[] seekTable = new long[100];
    for (int i = 0; i < 100; i++)
      seekTable[i] = frame.readUnsignedByte(); 
    if (dataSize != -1L) {
      long xingEnd = dataStart + xingSize;
      // A mismatch is only logged, and the seeker is still built.
      if (dataSize != xingEnd)
        Logger.logWarning("XingSeeker", "XING data size mismatch: " + dataSize + ", " + xingEnd); 
    } 
    return new XingSeeker(dataStart, header.frameSize, durationUs, xingSize, seekTable);
  }
  
  public SeekMap.SeekPoints getSeekPoints(long timeUs) {
    if (!isSeekable())
      return new SeekMap.SeekPoints(new SeekPoint(0L, this.dataStart + this.frameCount)); 
    timeUs = Assertions.constrainValue(timeUs, 0L, this.dataSize);
    // With a dataSize of 10,000,000, a time of 2,550,000 gives 25.5 percent. If entries 25 and 26
    // hold 64 and 66, offsetPercent is 64 + 0.5 × 2 = 65.
    double percent = timeUs * 100.0D / this.dataSize;
    double offsetPercent = 0.0D;
    if (percent <= 0.0D) {
      offsetPercent = 0.0D;
    } else if (percent >= 100.0D) {
      offsetPercent = 256.0D;
    } else {
      // Interpolate between neighbouring table entries, which are scaled to 256
      int prevTableIndex = (int)percent;
      long[] seekTable = (long[])Preconditions.checkNotNull(this.seekTable);
      double prevPercent = seekTable[prevTableIndex];
      double nextPercent = (prevTableIndex == 99) ? 256.0D : seekTable[prevTableIndex + 1];
      offsetPercent = prevPercent + (percent - prevTableIndex) * (nextPercent - prevPercent);
    } 
    // With an xingSize of 1,000,000, 65 / 256 × 1,000,000 rounds to 253,906. The offset is then
    // kept between frameCount and the last byte of the Xing data.
    long offsetBytes = Math.round(offsetPercent / 256.0D * this.xingSize);
    offsetBytes = Assertions.constrainValue(offsetBytes, this.frameCount, this.xingSize - 1L);
    return new SeekMap.SeekPoints(new SeekPoint(timeUs, this.dataStart + offsetBytes));
  }
  
  public final long percentToBytes(int percent) {
    // Uses integer arithmetic: a dataSize of 10,000,000 and a percent of 25 give 2,500,000.
    return this.dataSize * percent / 100L;
  }
  
  public long getDataEnd() {
    return this.dataEnd;
  }
  
  public boolean isSeekable() {
    return (this.seekTable != null);
  }
  
  public long getTimeUsToPosition(long position) {
    position -= this.dataStart;
    // Positions no more than frameCount bytes past dataStart map to 0, as does every position when
    // there is no table.
    if (!isSeekable() || position <= this.frameCount)
      return 0L; 
    long[] seekTable = (long[])Preconditions.checkNotNull(this.seekTable);
    double offsetPercent = position * 256.0D / this.xingSize;
    // Reversing the example, an offset of 253,906 gives about 64.9999. If the search returns 25,
    // the result is 2,500,000 + round(0.499968 × 100,000) = 2,549,997.
    int prevTableIndex = Assertions.binarySearchFloor(seekTable, (long)offsetPercent, true, true);
    long prevTablePercentBytes = percentToBytes(prevTableIndex);
    long prevTablePercent = seekTable[prevTableIndex];
    long nextTablePercentBytes = percentToBytes(prevTableIndex + 1);
    long nextTablePercent = (prevTableIndex == 99) ? 256L : seekTable[prevTableIndex + 1];
    // Equal neighbouring entries give a fraction of 0 rather than a division by zero.
    offsetPercent = (prevTablePercent == nextTablePercent) ? 0.0D : ((offsetPercent - prevTablePercent) / (nextTablePercent - prevTablePercent));
    return prevTablePercentBytes + Math.round(offsetPercent * (nextTablePercentBytes - prevTablePercentBytes));
  }
  
  public long getDataSizeBytes() {
    return this.dataSize;
  }
}
