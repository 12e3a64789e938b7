/*
 * Creates event transports only for encodings in a fixed supported set. Each transport receives
 * the shared destination and sink, plus the name, encoding and transformer given for that call.
 * payloadType is accepted but not used.
 */
package app.core;

import java.util.Set;

public final class SupportedEncodingFactory implements EncodingFactory {

  public final Set supportedEncodings;

  public final TransportDestination encoderSource;

  public final TransportSink decoderSource;

  public SupportedEncodingFactory(
      Set supportedEncodings,
      TransportDestination encoderSource,
      TransportSink decoderSource) {
    this.supportedEncodings = supportedEncodings;
    this.encoderSource = encoderSource;
    this.decoderSource = decoderSource;
  }

  @Override
  public EventTransport createEncoder(
      String transportName,
      Class payloadType,
      PayloadEncoding encoding,
      PayloadTransformer transformer) {
    // Membership follows the set's contains, meaning the encoding's equals and hashCode. Any other
    // encoding throws an IllegalArgumentException that lists the supported set.
    if (supportedEncodings.contains(encoding)) {
      return new DefaultEventTransport(
          encoderSource, transportName, encoding, transformer, decoderSource);
    }
    throw new IllegalArgumentException(
        String.format(
            "%s is not supported byt this factory. Supported encodings are: %s.",
            encoding, supportedEncodings));
  }
}
