/*
 * Parses an HEVC decoder configuration record into codec initialization data plus video format
 * details. parse reads the NAL unit arrays twice. The first pass only sums the unit lengths to
 * size a buffer. It then rewinds, and the second pass copies every unit behind a start code into
 * that one buffer, parsing the first unit of each type-33 array to fill in the width, height,
 * color fields, pixel aspect ratio and codec string. The result is an immutable holder of those
 * values.
 */
package app.core;

import com.google.android.exoplayer2.ParserException;

import java.util.Collections;
import java.util.List;

public final class HevcDecoderConfig {
    public final String codecs;
    public final int colorRange;
    public final int colorSpace;
    public final int colorTransfer;
    public final int height;
    /**
     * Holds one buffer containing every NAL unit with its start code prefixed, or an empty list
     * when the record had no units.
     */
    public final List initializationData;
    /**
     * Byte size of each NAL unit length prefix, from 1 to 4.
     */
    public final int nalUnitLengthFieldLength;
    public final float pixelWidthHeightRatio;
    public final int width;

    public HevcDecoderConfig(List<byte[]> initializationData, int nalUnitLengthFieldLength, int width, int height, int colorSpace, int colorTransfer, int colorRange, float pixelWidthHeightRatio, String codecs) {
        this.initializationData = initializationData;
        this.nalUnitLengthFieldLength = nalUnitLengthFieldLength;
        this.width = width;
        this.height = height;
        this.colorSpace = colorSpace;
        this.colorTransfer = colorTransfer;
        this.colorRange = colorRange;
        this.pixelWidthHeightRatio = pixelWidthHeightRatio;
        this.codecs = codecs;
    }

    public static HevcDecoderConfig parse(ParsableByteArray parsableByteArray) throws ParserException {
        try {
            // Skips the first 21 bytes of the record, which this parser does not read.
            parsableByteArray.skipBytes(21);
            // The low two bits give the length size minus one. For example, a byte of 0xFF yields
            // 3, which is stored below as 4.
            int lengthSizeMinusOne = parsableByteArray.readUnsignedByte() & 3;
            int numberOfArrays = parsableByteArray.readUnsignedByte();
            // Saved so the second pass can rewind to the start of the arrays.
            int position = parsableByteArray.getPosition();
            // First pass: measure the size of all NAL units including start codes.
            int csdLength = 0;
            for (int arrayIndex = 0; arrayIndex < numberOfArrays; arrayIndex++) {
                // The first pass ignores the array's type byte.
                parsableByteArray.skipBytes(1);
                int numberOfNalUnits = parsableByteArray.readUnsignedShort();
                for (int nalIndex = 0; nalIndex < numberOfNalUnits; nalIndex++) {
                    int nalUnitLength = parsableByteArray.readUnsignedShort();
                    // Reserves four extra bytes per unit for its start code. For example, two
                    // units of 20 and 30 bytes give a csdLength of 58.
                    csdLength += nalUnitLength + 4;
                    parsableByteArray.skipBytes(nalUnitLength);
                }
            }
            parsableByteArray.setPosition(position);
            byte[] buffer = new byte[csdLength];
            // The format fields stay at -1, the ratio at 1.0 and codecs at null when no type-33
            // unit is found.
            int width = -1;
            int height = -1;
            int colorSpace = -1;
            int colorTransfer = -1;
            int colorRange = -1;
            float pixelWidthHeightRatio = 1.0f;
            String codecs = null;
            int bufferPosition = 0;
            // Second pass: copy each NAL unit prefixed with a start code.
            for (int arrayIndex = 0; arrayIndex < numberOfArrays; arrayIndex++) {
                // The low six bits of the array header byte give the NAL unit type shared by every
                // unit in the array.
                int nalUnitType = parsableByteArray.readUnsignedByte() & 0x3f;
                int numberOfNalUnits = parsableByteArray.readUnsignedShort();
                for (int nalIndex = 0; nalIndex < numberOfNalUnits; nalIndex++) {
                    int nalUnitLength = parsableByteArray.readUnsignedShort();
                    byte[] startCode = NalUnitUtil.NAL_START_CODE;
                    System.arraycopy(startCode, 0, buffer, bufferPosition, startCode.length);
                    int nalStart = bufferPosition + startCode.length;
                    // Copies straight from the backing array at the current position without
                    // advancing; skipBytes below then moves past the unit.
                    System.arraycopy(parsableByteArray.getData(), parsableByteArray.getPosition(), buffer, nalStart, nalUnitLength);
                    // The first SPS NAL unit (type 33) carries the video format.
                    if (nalUnitType == 33 && nalIndex == 0) {
                        // Parses the SPS from the bytes just copied into buffer, bounded to this
                        // unit.
                        NalUnitUtil.SpsData spsData = NalUnitUtil.parseSpsNalUnit(buffer, nalStart, nalStart + nalUnitLength);
                        width = spsData.width;
                        height = spsData.height;
                        colorSpace = spsData.colorSpace;
                        colorTransfer = spsData.colorTransfer;
                        colorRange = spsData.colorRange;
                        pixelWidthHeightRatio = spsData.pixelWidthHeightRatio;
                        codecs = CodecStringBuilder.buildCodecString(spsData.profileSpace, spsData.tierFlag, spsData.profileIdc, spsData.profileCompatibilityFlags, spsData.constraintFlags, spsData.levelIdc);
                    }
                    bufferPosition = nalStart + nalUnitLength;
                    parsableByteArray.skipBytes(nalUnitLength);
                }
            }
            // With no NAL units the buffer would be empty, so an empty list is used instead.
            List initializationData = csdLength == 0 ? Collections.EMPTY_LIST : Collections.singletonList(buffer);
            return new HevcDecoderConfig(initializationData, lengthSizeMinusOne + 1, width, height, colorSpace, colorTransfer, colorRange, pixelWidthHeightRatio, codecs);
        } catch (ArrayIndexOutOfBoundsException e) {
            throw ParserException.a("Error parsing HEVC config", e);
        }
    }
}
