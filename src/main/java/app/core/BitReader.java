/*
 * Keeps a read/write cursor over a byte array, addressed as a byte index plus a bit offset. It
 * reads or overwrites values bit by bit, starting from the most significant bit of each byte. Each
 * cursor move calls checkInvariants to keep the position between 0 and limit. The aligned byte
 * methods first demand a bit offset of zero. Constructors and resets keep the array by reference,
 * so writeBits changes the caller's bytes.
 */
package app.core;

import java.nio.charset.Charset;

public final class BitReader {
    /**
     * Bits already consumed in the byte at bytePosition, counted from its top bit; the methods
     * that move the cursor keep it in 0 to 7.
     */
    public int bitOffset;
    public int bytePosition;
    public byte[] data;
    public int limit;

    public BitReader() {
        this.data = ByteUtil.EMPTY_BYTES;
    }

    public final void checkInvariants() {
        boolean valid = false;
        // The cursor may sit at limit only when it is byte aligned. For example, with limit 4,
        // bytePosition 4 and bitOffset 0 passes, but bitOffset 1 fails.
        if (this.bytePosition >= 0 && (this.bytePosition < this.limit || (this.bytePosition == this.limit && this.bitOffset == 0))) {
            valid = true;
        }
        Preconditions6.checkState(valid);
    }

    public int bitsRemaining() {
        // Example: limit 4, bytePosition 1 and bitOffset 3 leave 3 * 8 - 3 = 21 bits.
        return ((this.limit - this.bytePosition) * 8) - this.bitOffset;
    }

    public void skipToByteBoundary() {
        if (this.bitOffset == 0) {
            return;
        }
        this.bitOffset = 0;
        this.bytePosition++;
        checkInvariants();
    }

    public int getBytePosition() {
        Preconditions6.checkState(this.bitOffset == 0);
        return this.bytePosition;
    }

    public int getBitPosition() {
        return (this.bytePosition * 8) + this.bitOffset;
    }

    /**
     * Overwrites numBits bits at the cursor with the low bits of value, keeps the bits around
     * them, then advances by numBits. Example with bitOffset 6 and value 5 over 3 bits: the last
     * two bits of the current byte become 10, the top bit of the next byte becomes 1, and the
     * cursor ends one byte on at offset 1.
     */
    public void writeBits(int value, int numBits) {
        if (numBits < 32) {
            // Drops the higher bits of value so only the numBits being written remain. At 32 the
            // shift would wrap to a shift by 0 and clear everything, so the mask is skipped.
            value &= (1 << numBits) - 1;
        }
        int firstByteWriteBitsCount = Math.min(8 - this.bitOffset, numBits);
        byte b = this.data[this.bytePosition];
        int firstByteRightPaddingCount = 8 - this.bitOffset - firstByteWriteBitsCount;
        this.data[this.bytePosition] = (byte) (b & ((65280 >> this.bitOffset) | ((1 << firstByteRightPaddingCount) - 1)));
        int firstByteInputBits = (value >>> (numBits - firstByteWriteBitsCount)) & ((1 << firstByteWriteBitsCount) - 1);
        byte[] newArray = this.data;
        int newArrayPosition = this.bytePosition;
        newArray[newArrayPosition] = (byte) ((firstByteInputBits << firstByteRightPaddingCount) | newArray[newArrayPosition]);
        int remainingBitsToWrite = numBits - firstByteWriteBitsCount;
        int i = this.bytePosition + 1;
        while (remainingBitsToWrite > 8) {
            this.data[i] = (byte) (value >>> (remainingBitsToWrite - 8));
            remainingBitsToWrite -= 8;
            i++;
        }
        byte b2 = this.data[i];
        int lastByteRightPaddingCount = 8 - remainingBitsToWrite;
        this.data[i] = (byte) ((b2 & ((1 << lastByteRightPaddingCount) - 1)) | ((value & ((1 << remainingBitsToWrite) - 1)) << lastByteRightPaddingCount));
        skipBits(numBits);
        checkInvariants();
    }

    public boolean readBoolean() {
        boolean returnValue = (this.data[this.bytePosition] & (128 >> this.bitOffset)) != 0;
        advanceBit();
        return returnValue;
    }

    /**
     * Returns numBits bits, at most 32, as an unsigned value, with the first bit read as the
     * highest. Example with bitOffset 6 and numBits 5: the low 2 bits of the current byte form the
     * top of the result, the top 3 bits of the next byte form its bottom, and the cursor ends at
     * offset 3.
     */
    public int readBits(int numBits) {
        if (numBits == 0) {
            // Zero returns early because the mask below would be (-1) >>> 32, which Java treats as
            // a shift by 0 and which would keep every bit.
            return 0;
        }
        int returnValue = 0;
        this.bitOffset += numBits;
        while (true) {
            int i = this.bitOffset;
            if (i <= 8) {
                break;
            }
            this.bitOffset = i - 8;
            returnValue |= (this.data[this.bytePosition] & 255) << this.bitOffset;
            this.bytePosition++;
        }
        byte b = this.data[this.bytePosition];
        int i2 = this.bitOffset;
        returnValue |= (b & 255) >> (8 - i2);
        int returnValue2 = (-1) >>> (32 - numBits);
        int returnValue3 = returnValue & returnValue2;
        // A read that ends exactly on a byte edge moves to the next byte, so bitOffset stays below
        // 8.
        if (i2 == 8) {
            this.bitOffset = 0;
            this.bytePosition++;
        }
        checkInvariants();
        return returnValue3;
    }

    /**
     * length counts bits, not bytes. length >> 3 whole bytes are copied, then any remaining 1 to 7
     * bits fill the top of the next buffer byte, and that byte's lower bits are kept.
     */
    public void readBytes(byte[] buffer, int offset, int length) {
        int numBytes = length >> 3;
        int i = 0;
        while (i < numBytes) {
            int i2 = offset + i;
            buffer[i2] = (byte) (this.data[this.bytePosition] << this.bitOffset);
            buffer[i2] = (byte) (((255 & this.data[this.bytePosition + 1]) >> (8 - this.bitOffset)) | buffer[i2]);
            this.bytePosition++;
            i++;
        }
        int i3 = length & 7;
        if (i3 == 0) {
            return;
        }
        byte b = buffer[offset + numBytes];
        int lastDataByteRightPaddingCount = 8 - i3;
        buffer[offset + numBytes] = (byte) (b & (255 >> i3));
        if (this.bitOffset + i3 > 8) {
            byte b2 = buffer[offset + numBytes];
            int lastDataByteLeftPaddingCount = this.data[this.bytePosition] & 255;
            int i4 = this.bitOffset;
            buffer[offset + numBytes] = (byte) (b2 | (lastDataByteLeftPaddingCount << i4));
            this.bitOffset = i4 - 8;
            this.bytePosition++;
        }
        this.bitOffset += i3;
        byte b3 = buffer[offset + numBytes];
        byte[] newArray = this.data;
        int i5 = this.bytePosition;
        buffer[offset + numBytes] = (byte) ((((byte) ((newArray[i5] & 255) >> (8 - this.bitOffset))) << lastDataByteRightPaddingCount) | b3);
        if (this.bitOffset == 8) {
            this.bitOffset = 0;
            this.bytePosition++;
        }
        checkInvariants();
    }

    public long readLongBits(int i) {
        // Reads of up to 32 bits go through ByteUtil.toUnsignedLong. Wider reads take the high i -
        // 32 bits first, then the low 32 bits, and join them with ByteUtil.toLong.
        return i <= 32 ? ByteUtil.toUnsignedLong(readBits(i)) : ByteUtil.toLong(readBits(i - 32), readBits(32));
    }

    public void readAlignedBytes(byte[] buffer, int offset, int length) {
        Preconditions6.checkState(this.bitOffset == 0);
        System.arraycopy(this.data, this.bytePosition, buffer, offset, length);
        this.bytePosition += length;
        checkInvariants();
    }

    public String readString(int length, Charset charset) {
        byte[] stringBuffer = new byte[length];
        readAlignedBytes(stringBuffer, 0, length);
        return new String(stringBuffer, charset);
    }

    public void resetFrom(ParsableBytes parsableBytes) {
        resetWithBytesAndLimit(parsableBytes.getData(), parsableBytes.getLimit());
        setBitPosition(parsableBytes.getPosition() * 8);
    }

    public void resetWithBytes(byte[] bytes) {
        resetWithBytesAndLimit(bytes, bytes.length);
    }

    public void resetWithBytesAndLimit(byte[] newData, int newLimit) {
        this.data = newData;
        this.bytePosition = 0;
        this.bitOffset = 0;
        this.limit = newLimit;
    }

    public void setBitPosition(int bitPosition) {
        // Example: bit position 19 becomes byte 2, offset 3.
        this.bytePosition = bitPosition / 8;
        this.bitOffset = bitPosition - (this.bytePosition * 8);
        checkInvariants();
    }

    public void advanceBit() {
        this.bitOffset++;
        if (this.bitOffset == 8) {
            this.bitOffset = 0;
            this.bytePosition++;
        }
        checkInvariants();
    }

    public void skipBits(int numBits) {
        // Example: skipping 13 bits from offset 6 adds one byte and 5 to the offset, giving 11,
        // which carries into one more byte at offset 3.
        int numBytes = numBits / 8;
        this.bytePosition += numBytes;
        this.bitOffset += numBits - (numBytes * 8);
        if (this.bitOffset > 7) {
            this.bytePosition++;
            this.bitOffset -= 8;
        }
        checkInvariants();
    }

    public void skipBytes(int length) {
        Preconditions6.checkState(this.bitOffset == 0);
        this.bytePosition += length;
        checkInvariants();
    }

    public BitReader(byte[] bytes) {
        this(bytes, bytes.length);
    }

    public BitReader(byte[] data, int limit) {
        this.data = data;
        this.limit = limit;
    }
}
