/*
 * Parses an audio stream framed as sync byte 86 followed by a 13-bit length, collects each frame
 * into buffer, and decodes its mux header and payload bit by bit. a() runs a four-state machine
 * over incoming bytes; each complete frame goes to parseAudioMuxElement, which reads the config
 * through parseAudioMux when one is present and then writes one payload to trackOutput with a
 * running timestamp. d() must run before a() so that trackOutput and language exist; e() seeds the
 * timestamp and b() returns the parser to sync search.
 */
package app.core;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ParserException;

import java.util.Collections;

public final class LatmReader implements DE0
{
    public long frameDurationUs;
    public com.google.android.exoplayer2.m format;
    public int frameLengthType;
    public boolean hasHeader;
    public int bufferOffset;
    public int frameSize;
    public final String label;
    public final rL2 bitReader;
    public String language;
    public long otherDataLength;
    public boolean otherDataPresent;
    public final sL2 buffer;
    /**
     * 0 means looking for byte 86, 1 means it was seen, 2 means the header byte is held, and 3
     * means the frame body is being copied.
     */
    public int state;
    public int subframeCount;
    public me4 trackOutput;
    /**
     * Timestamp for the next payload; -9223372036854775807L means none is known, and payload bytes
     * are then written without the trackOutput.a call.
     */
    public long timeUs;
    public int audioMuxVersion;

    public int headerByte;
    public String codecs;
    public int channelCount;
    public int sampleRate;

    public LatmReader(@Nullable final String label) {
        this.label = label;
        this.buffer = new sL2(1024);
        // Built over buffer.e(); readPayload's aligned path reads frame bytes through buffer, so
        // both must stay on one array, which resizeBuffer preserves.
        this.bitReader = new rL2(this.buffer.e());
        this.timeUs = -9223372036854775807L;
    }

    public static long readValueBits(final rL2 bitReader) {
        // Reads a 2-bit count n and then (n+1) bytes as one value; for n = 1 that is 16 bits.
        return bitReader.h((bitReader.h(2) + 1) * 8);
    }

    @Override
    public void a(final sL2 parsableByteArray) throws ParserException {
        yg.h(this.trackOutput);
        while (parsableByteArray.a() > 0) {
            final int state = this.state;
            if (state != 0) {
                if (state != 1) {
                    if (state != 2) {
                        if (state != 3) {
                            throw new IllegalStateException();
                        }
                        // Copies only what is both available and still missing, so a frame split
                        // across calls resumes at bufferOffset.
                        final int min = Math.min(parsableByteArray.a(), this.frameSize - this.bufferOffset);
                        parsableByteArray.l(this.bitReader.a, this.bufferOffset, min);
                        this.bufferOffset += min;
                        if (this.bufferOffset != this.frameSize) {
                            continue;
                        }
                        // Rewinds to bit 0 so parsing starts at the frame's first byte; the sync
                        // and length bytes never enter the buffer.
                        this.bitReader.p(0);
                        this.parseAudioMuxElement(this.bitReader);
                        this.state = 0;
                    }
                    else {
                        // The low 5 bits of the header byte form the top of a 13-bit length and
                        // the next byte forms the bottom: header 0xE1 followed by 0x20 gives 288
                        // bytes.
                        this.frameSize = ((this.headerByte & 0xFFFFFF1F) << 8 | parsableByteArray.H());
                        // Grows the array for frames larger than it currently holds; it starts at
                        // 1024 bytes.
                        if (this.frameSize > this.buffer.e().length) {
                            this.resizeBuffer(this.frameSize);
                        }
                        this.bufferOffset = 0;
                        this.state = 3;
                    }
                }
                else {
                    final int header = parsableByteArray.H();
                    if ((header & 0xE0) == 0xE0) {
                        this.headerByte = header;
                        this.state = 2;
                    }
                    else {
                        // Another 86 keeps state 1 because it may begin the real sync; any other
                        // byte restarts the search.
                        if (header != 86) {
                            this.state = 0;
                        }
                        continue;
                    }
                }
            }
            else if (parsableByteArray.H() == 86) {
                this.state = 1;
            }
        }
    }

    @Override
    public void b() {
        // Clearing hasHeader makes parseAudioMuxElement drop frames that reuse the previous config
        // until a new config arrives.
        this.state = 0;
        this.timeUs = -9223372036854775807L;
        this.hasHeader = false;
    }

    @Override
    public void c() {
    }

    @Override
    public void d(final OR0 extractorOutput, final Ah4.d idGenerator) {
        idGenerator.a();
        // idGenerator.a() runs first, then the track is created with idGenerator.c() and type 1;
        // language is stored here so parseAudioMux can put it into the format.
        this.trackOutput = extractorOutput.c(idGenerator.c(), 1);
        this.language = idGenerator.b();
    }

    @Override
    public void e(final long timeUs, final int flags) {
        // The unset sentinel is ignored, so an existing timestamp is kept.
        if (timeUs != -9223372036854775807L) {
            this.timeUs = timeUs;
        }
    }

    public final void parseAudioMuxElement(final rL2 bitReader) throws ParserException {
        // A set first bit means the previous config still applies; frames that arrive before any
        // config are dropped.
        if (bitReader.g()) {
            if (!this.hasHeader) {
                return;
            }
        }
        else {
            this.hasHeader = true;
            this.parseAudioMux(bitReader);
        }
        // Only version 0 with a subframe count of 0 is handled; anything else throws
        // ParserException.
        if (this.audioMuxVersion != 0) {
            throw ParserException.a(null, null);
        }
        if (this.subframeCount != 0) {
            throw ParserException.a(null, null);
        }
        this.readPayload(bitReader, this.readPayloadLength(bitReader));
        if (this.otherDataPresent) {
            // Skips the trailing other-data bits that parseAudioMux counted.
            bitReader.r((int)this.otherDataLength);
        }
    }

    public final int readStreamMuxConfig(final rL2 bitReader) throws ParserException {
        // The config length is measured as the drop in bitReader.b() across the m.d call.
        final int bitsRemaining = bitReader.b();
        final m.b config = m.d(bitReader, true);
        this.codecs = config.c;
        this.sampleRate = config.a;
        this.channelCount = config.b;
        return bitsRemaining - bitReader.b();
    }

    public final void readFrameLengthType(final rL2 bitReader) {
        // Types 0, 1, 3 to 5 and 6 to 7 skip 8, 9, 6 and 1 bits respectively; type 2 throws
        // IllegalStateException.
        this.frameLengthType = bitReader.h(3);
        final int frameLengthType = this.frameLengthType;
        if (frameLengthType != 0) {
            if (frameLengthType != 1) {
                if (frameLengthType != 3 && frameLengthType != 4 && frameLengthType != 5) {
                    if (frameLengthType != 6 && frameLengthType != 7) {
                        throw new IllegalStateException();
                    }
                    bitReader.r(1);
                }
                else {
                    bitReader.r(6);
                }
            }
            else {
                bitReader.r(9);
            }
        }
        else {
            bitReader.r(8);
        }
    }

    public final int readPayloadLength(final rL2 bitReader) throws ParserException {
        // Only type 0 is supported: the length is a sum of bytes that continues while a byte
        // equals 255, so 255, 255, 10 gives 520.
        if (this.frameLengthType == 0) {
            int length = 0;
            int bits;
            do {
                bits = bitReader.h(8);
                length += bits;
            } while (bits == 255);
            return length;
        }
        throw ParserException.a(null, null);
    }

    public final void readPayload(final rL2 bitReader, final int length) {
        final int bitPosition = bitReader.e();
        // On a byte boundary the payload already sits in the buffer at byte bitPosition/8 (bit 40
        // gives byte 5) and is used in place; otherwise length bytes are first copied bitwise to
        // the start of the array.
        if ((bitPosition & 0x7) == 0x0) {
            this.buffer.U(bitPosition >> 3);
        }
        else {
            bitReader.i(this.buffer.e(), 0, length * 8);
            this.buffer.U(0);
        }
        this.trackOutput.e(this.buffer, length);
        // timeUs then advances by frameDurationUs, so consecutive payloads get increasing
        // timestamps.
        if (this.timeUs != -9223372036854775807L) {
            this.trackOutput.a(this.timeUs, 1, length, 0, null);
            this.timeUs += this.frameDurationUs;
        }
    }

    public final void parseAudioMux(final rL2 bitReader) throws ParserException {
        // The first bit selects between two layouts. With 1, a second bit is read into
        // audioMuxVersion, which must be 0, and a length-prefixed value is then skipped.
        final int bits = bitReader.h(1);
        int audioMuxVersion;
        if (bits == 1) {
            audioMuxVersion = bitReader.h(1);
        }
        else {
            audioMuxVersion = 0;
        }
        this.audioMuxVersion = audioMuxVersion;
        if (this.audioMuxVersion != 0) {
            throw ParserException.a(null, null);
        }
        if (bits == 1) {
            readValueBits(bitReader);
        }
        // This bit must be set; subframeCount follows, and the next 4 and 3 bits must both be 0 or
        // parsing fails.
        if (!bitReader.g()) {
            throw ParserException.a(null, null);
        }
        this.subframeCount = bitReader.h(6);
        final int bits2 = bitReader.h(4);
        final int bits3 = bitReader.h(3);
        if (bits2 != 0 || bits3 != 0) {
            throw ParserException.a(null, null);
        }
        if (bits == 0) {
            // Parses the config once to learn its length, rewinds, and copies those bits into a
            // byte array rounded up to whole bytes (21 bits give 3); the copy also moves the
            // reader past the config again.
            final int bitPosition = bitReader.e();
            final int configBits = this.readStreamMuxConfig(bitReader);
            bitReader.p(bitPosition);
            final byte[] array = new byte[(configBits + 7) / 8];
            bitReader.i(array, 0, configBits);
            final com.google.android.exoplayer2.m format = new com.google.android.exoplayer2.m.b().U(this.language).g0("audio/mp4a-latm").K(this.codecs).J(this.channelCount).h0(this.sampleRate).V(Collections.singletonList(array)).X(this.label).G();
            // A format goes to trackOutput only when it differs from the previous one, and
            // frameDurationUs is recomputed as 1024000000 / format.I with integer division, so a
            // value of 48000 gives 21333.
            if (!format.equals(this.format)) {
                this.format = format;
                this.frameDurationUs = 1024000000L / format.I;
                this.trackOutput.d(format);
            }
        }
        else {
            // In layout 1 the config carries a declared bit length; bits beyond what was parsed
            // are skipped.
            bitReader.r((int)readValueBits(bitReader) - this.readStreamMuxConfig(bitReader));
        }
        this.readFrameLengthType(bitReader);
        this.otherDataPresent = bitReader.g();
        this.otherDataLength = 0L;
        if (this.otherDataPresent) {
            if (bits == 1) {
                this.otherDataLength = readValueBits(bitReader);
            }
            else {
                // Accumulates 8-bit chunks big-endian while the flag bit read before each chunk is
                // set: chunks 1 and then 2 give 258.
                boolean more;
                do {
                    more = bitReader.g();
                    this.otherDataLength = (this.otherDataLength << 8) + bitReader.h(8);
                } while (more);
            }
        }
        // When this flag bit is set, the 8-bit field that follows is skipped.
        if (bitReader.g()) {
            bitReader.r(8);
        }
    }

    public final void resizeBuffer(final int size) {
        this.buffer.Q(size);
        // Rebinds bitReader to buffer.e() after the resize so both keep sharing one array for
        // state 3's copies.
        this.bitReader.n(this.buffer.e());
    }
}
