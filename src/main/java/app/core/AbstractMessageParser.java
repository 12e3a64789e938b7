/*
 * Parses protobuf-lite messages from input streams, either whole or preceded by a varint length,
 * and rejects results whose required fields are unset. The public parseFrom and parseDelimitedFrom
 * call the matching partial parse and then pass its result through checkInitialized, so the
 * partial methods can return incomplete messages while the full ones cannot. Delimited parsing
 * reads the length itself, wraps the stream together with that length, and hands the wrapped
 * stream to parsePartialFrom.
 */
package app.core;

import java.io.IOException;
import java.io.InputStream;

import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;
import kotlin.reflect.jvm.internal.impl.protobuf.UninitializedMessageException;

public abstract class AbstractMessageParser implements MessageParser2 {
    public static final ExtensionRegistryLite EXTENSION_REGISTRY = ExtensionRegistryLite.c();

    /**
     * A null message passes through unchanged, as does an initialized one; otherwise the
     * uninitialized error is turned into an InvalidProtocolBufferException carrying the message as
     * its unfinished result, so callers can still inspect what was read.
     */
    public final MessageLite checkInitialized(MessageLite messageLite) throws InvalidProtocolBufferException {
        if (messageLite == null || messageLite.isInitialized()) {
            return messageLite;
        }
        throw newUninitializedException(messageLite).asInvalidProtocolBufferException().setUnfinishedMessage(messageLite);
    }

    public final UninitializedMessageException newUninitializedException(MessageLite messageLite) {
        // Messages implementing MessageErrors build their own exception, and all others get the
        // generic one wrapping the message.
        return messageLite instanceof MessageErrors ? ((MessageErrors) messageLite).newUninitializedMessageException() : new UninitializedMessageException(messageLite);
    }

    @Override
    public MessageLite parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return checkInitialized(parsePartialDelimitedFrom(inputStream, extensionRegistry));
    }

    @Override
    public MessageLite parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return checkInitialized(parsePartialFrom(inputStream, extensionRegistry));
    }

    public MessageLite parsePartialDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        int size;
        try {
            int read = inputStream.read();
            // End of stream before the first byte yields null rather than an error, so an
            // exhausted stream is reported as no message.
            if (read == -1) {
                return null;
            }
            // The first byte has already been consumed, so it is passed in as the start of the
            // varint length.
            size = CodedInputStream.readRawVarint32(read, inputStream);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage());
        }
        return parsePartialFrom(new MessageErrors.Reader.LengthPrefixedStream(inputStream, size), extensionRegistry);
    }

    public MessageLite parsePartialFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        CodedInputStream input = CodedInputStream.newInstance(inputStream);
        MessageLite messageLite = (MessageLite) parsePartialFrom(input, extensionRegistry);
        try {
            // If this call throws, the partially built message is attached to the exception before
            // it is rethrown.
            input.a(0);
            return messageLite;
        } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(messageLite);
        }
    }
}
