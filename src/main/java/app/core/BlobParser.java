/*
 * Turns a byte array into a ParsedBlob of one or two codebook tracks, or null for malformed data.
 * When hasMagicHeader matches, findBlocksBox walks outer boxes to one of two accepted tags and
 * hands over to readTopLevelBlocks; otherwise that method runs on the buffer as given. It accepts
 * a raw-deflate payload, inflated into a new buffer, or a plain one. readBlockList then decodes
 * each track-tagged box through readCodebookBlock. An ArrayIndexOutOfBoundsException anywhere
 * becomes null.
 */
package app.core;

import java.util.ArrayList;
import java.util.zip.Inflater;

import app.core.Cp4;
import app.core.sL2;

/** Parses codebook tracks out of a binary blob made of tagged boxes. */
public abstract class BlobParser {

  /**
   * Turns the unsigned code back into a signed delta: 0 gives 0, 1 gives -1, 2 gives 1, 3 gives
   * -2.
   */
  public static int zigZagDecode(int i) {
    return -(i & 1) ^ (i >> 1);
  }

  public static ParsedBlob parse(byte[] bytes, int trackCount) {
    ArrayList tracks;
    sL2 parsableByteArray = new sL2(bytes);
    try {
            if (hasMagicHeader(parsableByteArray)) {
                tracks = findBlocksBox(parsableByteArray);
            } else {
                tracks = readTopLevelBlocks(parsableByteArray);
            }
    } catch (ArrayIndexOutOfBoundsException unused) {
        tracks = null;
    }
    if (tracks == null) {
      return null;
    }
    // An empty list, or three or more tracks, is rejected. trackCount passes through unchanged.
    int size = tracks.size();
    if (size != 1) {
      if (size != 2) {
        return null;
      }
      return new ParsedBlob((ParsedBlob.CodebookTrack) tracks.get(0), (ParsedBlob.CodebookTrack) tracks.get(1), trackCount);
    }
    return new ParsedBlob((ParsedBlob.CodebookTrack) tracks.get(0), trackCount);
  }

  public static boolean hasMagicHeader(sL2 buffer) {
    buffer.V(4);
    int readInt = buffer.q();
    buffer.U(0);
    return readInt == 1886547818;
  }

  public static ArrayList findBlocksBox(sL2 buffer) {
    buffer.V(8);
    int position = buffer.f();
    int limit = buffer.g();
    while (position < limit) {
      int readInt = buffer.q() + position;
      // A box end at or before its start, or past the limit, aborts with null. This also stops a
      // zero length looping forever: at position 8, a zero value gives end 8.
      if (readInt <= position || readInt > limit) {
        return null;
      }
      int readInt2 = buffer.q();
      if (readInt2 == 2037673328 || readInt2 == 1836279920) {
        buffer.T(readInt);
        return readTopLevelBlocks(buffer);
      }
      buffer.U(readInt);
      position = readInt;
    }
    return null;
  }

  public static ArrayList readTopLevelBlocks(sL2 buffer) {
    int readUnsignedByte = buffer.H();
    if (readUnsignedByte != 0) {
      return null;
    }
    buffer.V(7);
    int readInt = buffer.q();
    if (readInt == 1684433976) {
      // Compressed payload: inflate it into a new buffer first
      sL2 parsableByteArray = new sL2();
      // Inflater(true) expects raw deflate data without a zlib header. end() runs on both success
      // and failure so its native memory is freed.
      Inflater inflater = new Inflater(true);
      try {
        boolean inflate = Cp4.w0(buffer, parsableByteArray, inflater);
        inflater.end();
        if (!inflate) {
          return null;
        }
        buffer = parsableByteArray;
      } catch (Throwable th) {
        inflater.end();
        throw th;
      }
    } else if (readInt != 1918990112) {
      return null;
    }
    return readBlockList(buffer);
  }

  public static ParsedBlob.CodebookTrack readCodebookBlock(sL2 buffer) {
    int readInt = buffer.q();
    if (readInt < 0 || readInt > 10000) {
      return null;
    }
    float[] fArr = new float[readInt];
    for (int i = 0; i < readInt; i++) {
      fArr[i] = buffer.p();
    }
    int readInt2 = buffer.q();
    if (readInt2 < 0 || readInt2 > 32000) {
      return null;
    }
    // Index width is ceil(log2(2 × value count)), which leaves room for the zigzag sign: 100
    // values give ceil(7.64) = 8 bits.
    int ceil = (int) Math.ceil(Math.log(readInt * 2.0d) / Math.log(2.0d));
    BitReader bitReader = new BitReader(buffer.e());
    bitReader.setBitPosition(buffer.f() * 8);
    float[] fArr2 = new float[readInt2 * 5];
    int[] iArr = new int[5];
    int index = 0;
    for (int i2 = 0; i2 < readInt2; i2++) {
      for (int i3 = 0; i3 < 5; i3++) {
        // Each of the five components is delta-coded against the same component of the previous
        // entry. Every decoded index must fall inside the value table.
        int decode = zigZagDecode(bitReader.readBits(ceil)) + iArr[i3];
        if (decode >= readInt || decode < 0) {
          return null;
        }
        fArr2[index] = fArr[decode];
        iArr[i3] = decode;
        index++;
      }
    }
    // Rounds the bit position up to a byte boundary, so 13 becomes 16.
    bitReader.setBitPosition((bitReader.getBitPosition() + 7) & (-8));
    int readBits = bitReader.readBits(32);
    if (readBits < 0) {
      return null;
    }
    ParsedBlob.CodebookBlock[] codebookBlockArr = new ParsedBlob.CodebookBlock[readBits];
    for (int i4 = 0; i4 < readBits; i4++) {
      int readBits2 = bitReader.readBits(8);
      int readBits3 = bitReader.readBits(8);
      int readBits4 = bitReader.readBits(32);
      if (readBits4 < 0 || readBits4 > 128000) {
        return null;
      }
      int ceil2 = (int) Math.ceil(Math.log(readInt2 * 2.0d) / Math.log(2.0d));
      float[] fArr3 = new float[readBits4 * 3];
      float[] fArr4 = new float[readBits4 * 2];
      int i5 = 0;
      for (int i6 = 0; i6 < readBits4; i6++) {
        // Indices are delta-coded against the previous index, starting from 0 in each block. Of
        // the five floats an index selects, the first three go to fArr3 and the last two to fArr4.
        int decode2 = i5 + zigZagDecode(bitReader.readBits(ceil2));
        if (decode2 < 0 || decode2 >= readInt2) {
          return null;
        }
        fArr3[i6 * 3] = fArr2[decode2 * 5];
        fArr3[(i6 * 3) + 1] = fArr2[(decode2 * 5) + 1];
        fArr3[(i6 * 3) + 2] = fArr2[(decode2 * 5) + 2];
        fArr4[i6 * 2] = fArr2[(decode2 * 5) + 3];
        fArr4[(i6 * 2) + 1] = fArr2[(decode2 * 5) + 4];
        i5 = decode2;
      }
      codebookBlockArr[i4] = new ParsedBlob.CodebookBlock(readBits2, fArr3, fArr4, readBits3);
    }
    return new ParsedBlob.CodebookTrack(codebookBlockArr);
  }

  public static ArrayList readBlockList(sL2 buffer) {
    ArrayList arrayList = new ArrayList();
    int position = buffer.f();
    int limit = buffer.g();
    while (position < limit) {
      int readInt = buffer.q() + position;
      if (readInt <= position || readInt > limit) {
        return null;
      }
      // Boxes with other tags are skipped. A buffer with no track box yields an empty list, which
      // parse rejects.
      if (buffer.q() == 1835365224) {
        ParsedBlob.CodebookTrack readCodebookBlock = readCodebookBlock(buffer);
        if (readCodebookBlock == null) {
          return null;
        }
        arrayList.add(readCodebookBlock);
      }
      buffer.U(readInt);
      position = readInt;
    }
    return arrayList;
  }
}
