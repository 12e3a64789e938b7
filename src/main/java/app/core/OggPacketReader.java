/*
 * Reassembles Ogg packets from pages: reads each page header, then follows the lacing values to
 * copy segment bytes into one growable buffer until a lace under 255 ends the packet. segmentIndex
 * keeps the position in the current page across calls, with -1 meaning a new page must be read.
 * packetCompleted makes the next readPacket start from an empty buffer.
 */
package app.core;

import com.google.android.exoplayer2.ParserException;

import java.io.EOFException;
import java.util.Arrays;

public final class OggPacketReader {
    public final ParsableByteArray packetBuffer;
    public final OggPageHeader pageHeader = new OggPageHeader();
    public int segmentIndex = -1;
    public int lacingIndex;
    public boolean packetCompleted;

    public OggPacketReader() {
        // 65025 = 255 × 255, the largest payload one page can carry.
        this.packetBuffer = new ParsableByteArray(new byte[65025], 0);
    }

    /**
     * Sums lace values from startIndex until one is below 255 or the page's laces run out, and
     * leaves the count consumed in lacingIndex. Example: laces 255, 255, 10 from index 0 give 520,
     * with lacingIndex 3.
     */
    public final int readSegmentLength(int startIndex) {
        int total = 0;
        this.lacingIndex = 0;
        while (true) {
            int index = this.lacingIndex;
            if (startIndex + index >= this.pageHeader.pageSegmentCount) {
                return total;
            }
            int[] laces = this.pageHeader.laces;
            this.lacingIndex = index + 1;
            int segmentLength = laces[index + startIndex];
            total += segmentLength;
            if (segmentLength != 255) {
                return total;
            }
        }
    }

    public OggPageHeader getPageHeader() {
        return this.pageHeader;
    }

    public ParsableByteArray getPacketBuffer() {
        return this.packetBuffer;
    }

    /**
     * Returns true once a complete packet is in the buffer, and false when the input ends or a
     * page can't be read. A packet may span pages, in which case the loop reads further pages.
     */
    public boolean readPacket(ByteBuffer2 extractorInput) throws ParserException, EOFException {
        Assertions.checkArgument(extractorInput != null);
        if (this.packetCompleted) {
            this.packetCompleted = false;
            this.packetBuffer.reset(0);
        }
        while (!this.packetCompleted) {
            if (this.segmentIndex < 0) {
                if (!this.pageHeader.skipToNextPage(extractorInput) || !this.pageHeader.populate(extractorInput, true)) {
                    return false;
                }
                int bytesToSkip = this.pageHeader.headerSize;
                int firstSegmentIndex;
                // A continuation page met with an empty buffer starts with the tail of a packet
                // whose start was never read, so those bytes are skipped along with the header.
                if ((this.pageHeader.type & 1) == 1 && this.packetBuffer.limit() == 0) {
                    bytesToSkip += readSegmentLength(0);
                    firstSegmentIndex = this.lacingIndex;
                } else {
                    firstSegmentIndex = 0;
                }
                if (!ExtractorUtil.skipFullyQuietly(extractorInput, bytesToSkip)) {
                    return false;
                }
                this.segmentIndex = firstSegmentIndex;
            }
            int segmentLength = readSegmentLength(this.segmentIndex);
            int nextSegmentIndex = this.segmentIndex + this.lacingIndex;
            if (segmentLength > 0) {
                ParsableByteArray parsableByteArray = this.packetBuffer;
                parsableByteArray.ensureCapacity(parsableByteArray.limit() + segmentLength);
                if (!ExtractorUtil.readFullyQuietly(extractorInput, this.packetBuffer.getData(), this.packetBuffer.limit(), segmentLength)) {
                    return false;
                }
                ParsableByteArray parsableByteArray2 = this.packetBuffer;
                parsableByteArray2.setLimit(parsableByteArray2.limit() + segmentLength);
                // The packet is complete when the last lace consumed is under 255; a run ending at
                // 255 continues on the next page. A zero-length run leaves the flag unchanged.
                this.packetCompleted = this.pageHeader.laces[nextSegmentIndex - 1] != 255;
            }
            // Consuming the page's last lace sets -1, so the next pass reads a new page header.
            if (nextSegmentIndex == this.pageHeader.pageSegmentCount) {
                nextSegmentIndex = -1;
            }
            this.segmentIndex = nextSegmentIndex;
        }
        return true;
    }

    public void reset() {
        this.pageHeader.reset();
        this.packetBuffer.reset(0);
        this.segmentIndex = -1;
        this.packetCompleted = false;
    }

    /**
     * Shrinks a grown buffer back toward 65025 bytes but keeps the data: the new size is the
     * larger of 65025 and the limit. Example: a 100000-byte array with limit 70000 becomes 70000
     * bytes.
     */
    public void ensureBufferCapacity() {
        if (this.packetBuffer.getData().length == 65025) {
            return;
        }
        ParsableByteArray parsableByteArray = this.packetBuffer;
        parsableByteArray.reset(Arrays.copyOf(parsableByteArray.getData(), Math.max(65025, this.packetBuffer.limit())), this.packetBuffer.limit());
    }
}
