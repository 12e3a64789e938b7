/*
 * A contract for a protocol-buffer style message. It reports its encoded size, writes itself to a
 * CodedOutputStream, and hands out builders that merge input and then build a message.
 */
package app.core;

import kotlin.reflect.jvm.internal.impl.protobuf.CodedOutputStream;
import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;

public interface ProtoMessage extends MessageOrBuilder {
  interface ProtoMessageBuilder extends Cloneable, MessageOrBuilder {
    ProtoMessage build();

    /**
     * Throws when the input is not a valid message encoding.
     */
    ProtoMessageBuilder mergeFrom(CodedInputStream input, ExtensionRegistry extensionRegistry)
        throws InvalidProtocolBufferException;
  }

  int getSerializedSize();

  ProtoMessageBuilder newBuilderForType();

  void writeTo(CodedOutputStream output);

  ProtoMessageBuilder toBuilder();
}
