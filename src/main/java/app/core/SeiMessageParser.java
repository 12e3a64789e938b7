/*
 * Walks a run of SEI messages in a ParsableByteArray and copies recognized caption payloads to
 * every TrackOutput. consumeSeiMessages reads each message's type and size with readPayloadSize
 * and checks fixed header values. It passes matching payloads to consumeCaptionData, then calls U
 * with nextPosition. nextPosition is computed before any header fields are read, so header reads
 * do not change where the next message starts.
 */
package app.core;

public abstract class SeiMessageParser {
  /**
   * Reads a variable-length SEI value: bytes are summed while they equal 255.
   * Returns -1 when the data runs out.
   */
  public static int readPayloadSize(ParsableByteArray parsableByteArray) {
    // Sums the H() values until one differs from 255. For example, 255, 255, 10 give 520, and 7
    // alone gives 7.
    int size = 0;
    while (true) {
      if (parsableByteArray.a() == 0) {
        return -1;
      }
      int currentByte = parsableByteArray.H();
      size += currentByte;
      if (currentByte != 255) {
        return size;
      }
    }
  }

  public static void consumeCaptionData(long timeUs, ParsableByteArray parsableByteArray, TrackOutput[] outputs) {
    int flags = parsableByteArray.H();
    if ((flags & 64) != 0) {
      parsableByteArray.V(1);
      // The low five bits of flags, times three, give the length. For example, flags 0x45 give 5 *
      // 3 = 15.
      int sampleLength = (flags & 31) * 3;
      int position = parsableByteArray.f();
      for (TrackOutput trackOutput : outputs) {
        // U(position) runs before each output, so every output gets the same sampleLength bytes
        // from the same start.
        parsableByteArray.U(position);
        trackOutput.sampleData(parsableByteArray, sampleLength);
        // When timeUs is -9223372036854775807, only sample data is written and no metadata is
        // written.
        if (timeUs != -9223372036854775807L) {
          trackOutput.sampleMetadata(timeUs, 1, sampleLength, 0, null);
        }
      }
    }
  }

  public static void consumeSeiMessages(long timeUs, ParsableByteArray parsableByteArray, TrackOutput[] outputs) {
    while (true) {
      if (parsableByteArray.a() <= 1) {
        return;
      }
      int payloadType = readPayloadSize(parsableByteArray);
      int payloadSize = readPayloadSize(parsableByteArray);
      int nextPosition = parsableByteArray.f() + payloadSize;
      // A size of -1, or one larger than a(), logs a warning and takes g() as the next position
      // instead.
      if (payloadSize == -1 || payloadSize > parsableByteArray.a()) {
        Logger9.logWarning("CeaUtil", "Skipping remainder of malformed SEI NAL unit.");
        nextPosition = parsableByteArray.g();
      } else if (payloadType == 4 && payloadSize >= 8) {
        int countryCode = parsableByteArray.H();
        int providerCode = parsableByteArray.N();
        // userIdentifier is read only for provider 49; for provider 47, V(1) runs after the type
        // code instead.
        int userIdentifier = providerCode == 49 ? parsableByteArray.q() : 0;
        int userDataTypeCode = parsableByteArray.H();
        if (providerCode == 47) {
          parsableByteArray.V(1);
        }
        // Captions need country 181, provider 49 or 47, and type code 3. Provider 49 must also
        // carry userIdentifier 1195456820.
        boolean isCaptionData = countryCode == 181 && (providerCode == 49 || providerCode == 47) && userDataTypeCode == 3;
        if (providerCode == 49) {
          isCaptionData &= userIdentifier == 1195456820;
        }
        if (isCaptionData) {
          consumeCaptionData(timeUs, parsableByteArray, outputs);
        }
      }
      parsableByteArray.U(nextPosition);
    }
  }
}
