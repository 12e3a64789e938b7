/*
 * Interface for parsing a message object from an InputStream or a KS input, each taking a CR0
 * registry; parseCoded may throw InvalidProtocolBufferException.
 */
package app.core;

import java.io.InputStream;

import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;
import app.core.CR0;
import app.core.KS;

public interface MessageParser2 {
    Object parse(InputStream inputStream, CR0 registry);

    Object parseStream(InputStream inputStream, CR0 registry);

    Object parseCoded(KS input, CR0 registry) throws InvalidProtocolBufferException;
}
