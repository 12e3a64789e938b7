/*
 * Protocol-buffer message holding one repeated field, number 1, of MessageItem entries, plus any
 * unknown fields. Messages come either from PARSER, which reads a stream through the parsing
 * constructor, or from Builder. A built message holds an unmodifiable item list. The builder
 * copies a shared list only when it has to add to it, and buildPartial freezes the builder's list
 * so the message and the builder can share it. The serialized size is computed once and cached.
 */
package app.core;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.protobuf.CodedOutputStream;
import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;

public final class MessageList extends GeneratedMessage implements MessageOrBuilder {
    /**
     * Shared empty message. Builder.mergeFrom returns at once when handed it, and the static block
     * gives it an empty list.
     */
    public static final MessageList defaultInstance = new MessageList(true);
    public static MessageParser PARSER = new AbstractMessageParser() {
        @Override
        public MessageList parseFromCodedStream(CodedInputStream codedInputStream, ExtensionRegistry extensionRegistry) throws InvalidProtocolBufferException {
            return new MessageList(codedInputStream, extensionRegistry, null);
        }
    };
    public List items;
    /**
     * -1 means not checked yet; 1 means initialized.
     */
    public byte memoizedIsInitialized;
    /**
     * -1 means not computed yet; any other value is the cached byte count.
     */
    public int memoizedSerializedSize;
    public final UnknownFieldSet unknownFields;

    static {
        defaultInstance.initFields();
    }

    public static List getItems(MessageList messageList) {
        return messageList.items;
    }

    public static UnknownFieldSet getUnknownFields(MessageList messageList) {
        return messageList.unknownFields;
    }

    public static List setItems(MessageList messageList, List list) {
        messageList.items = list;
        return list;
    }

    public int getItemsCount() {
        return this.items.size();
    }

    private void initFields() {
        this.items = Collections.emptyList();
    }

    public static Builder newBuilder() {
        return Builder.createBuilder();
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    public static Builder newBuilder(MessageList messageList) {
        return newBuilder().mergeFrom(messageList);
    }

    @Override
    public Builder toBuilder() {
        return newBuilder(this);
    }

    @Override
    public final boolean isInitialized() {
        // There are no required fields, so the first call stores 1 and every later call returns
        // true from the cached byte.
        byte initialized = this.memoizedIsInitialized;
        if (initialized == 1) {
            return true;
        }
        if (initialized == 0) {
            return false;
        }
        this.memoizedIsInitialized = (byte) 1;
        return true;
    }

    public static MessageList getDefaultInstance() {
        return defaultInstance;
    }

    public MessageList(GeneratedMessage.GeneratedBuilder generatedBuilder, AccessorMarker accessorMarker) {
        this(generatedBuilder);
    }

    /**
     * Unknown fields come from the builder; buildPartial then sets items through setItems.
     */
    public MessageList(GeneratedMessage.GeneratedBuilder generatedBuilder) {
        super(generatedBuilder);
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = generatedBuilder.getUnknownFields();
    }

    @Override
    public void writeTo(CodedOutputStream codedOutputStream) {
        // Called only to fill the size cache before writing; its return value is not used here.
        getSerializedSize();
        for (int i = 0; i < this.items.size(); i++) {
            // Items are written under field number 1 in list order, followed by the unknown fields
            // as they were read.
            codedOutputStream.c0(1, (ProtoMessage) this.items.get(i));
        }
        codedOutputStream.h0(this.unknownFields);
    }

    @Override
    public int getSerializedSize() {
        int memoized = this.memoizedSerializedSize;
        if (memoized != -1) {
            return memoized;
        }
        int total = 0;
        // Adds each item's size as field 1, then the unknown fields' size. For example, two
        // entries costing 7 and 12 bytes with no unknown fields give 19, which is cached.
        for (int i = 0; i < this.items.size(); i++) {
            total += CodedOutputStream.r(1, (ProtoMessage) this.items.get(i));
        }
        int size = total + this.unknownFields.size();
        this.memoizedSerializedSize = size;
        return size;
    }

    public List getItemsList() {
        return this.items;
    }

    public MessageList(CodedInputStream codedInputStream, ExtensionRegistry extensionRegistry, AccessorMarker accessorMarker) throws InvalidProtocolBufferException {
        this(codedInputStream, extensionRegistry);
    }

    public MessageList(CodedInputStream codedInputStream, ExtensionRegistry extensionRegistry) throws InvalidProtocolBufferException {
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        initFields();
        // Unrecognized fields are copied into this buffer during the read and become unknownFields
        // once parsing stops.
        UnknownFieldSet.Builder unknownFieldsOutput = UnknownFieldSet.newOutput();
        CodedOutputStream unknownFieldsStream = CodedOutputStream.I(unknownFieldsOutput, 1);
        boolean done = false;
        // Bit 1 records that items was replaced by a fresh ArrayList in this parse, so the finally
        // block knows it must freeze it.
        int mutableBits = 0;
        try {
            while (!done) {
                int tag = codedInputStream.readTag();
                // A tag of 0 means the input has ended. Tag 10 is field 1 with wire type 2
                // (length-delimited), since (1 << 3) | 2 = 10. A false result from
                // parseUnknownField also ends the loop.
                if (tag != 0) {
                    // Field 1: repeated message entries
                    if (tag == 10) {
                        if ((mutableBits & 1) != 1) {
                            this.items = new ArrayList();
                            mutableBits |= 1;
                        }
                        // Entries keep their stream order, and each repeat of field 1 appends
                        // rather than replaces.
                        this.items.add(codedInputStream.readMessage(MessageItem.PARSER, extensionRegistry));
                        continue;
                    }
                    if (parseUnknownField(codedInputStream, unknownFieldsStream, extensionRegistry, tag)) {
                        continue;
                    }
                }
                done = true;
            }
        } catch (InvalidProtocolBufferException e) {
            throw e.l(this);
        } catch (IOException e2) {
            // Plain I/O failures are rewrapped as InvalidProtocolBufferException, so callers
            // handle a single exception type.
            throw new InvalidProtocolBufferException(e2.getMessage()).l(this);
        } finally {
            // Runs even when parsing fails, so a partly read message still ends up with an
            // unmodifiable list and its unknown fields.
            if ((mutableBits & 1) == 1) {
                this.items = Collections.unmodifiableList(this.items);
            }
            try {
                unknownFieldsStream.H();
            } catch (IOException ignored) {
            } finally {
                this.unknownFields = unknownFieldsOutput.build();
            }
            makeExtensionsImmutable();
        }
    }

    public MessageList(boolean isDefault) {
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = UnknownFieldSet.EMPTY;
    }

    public static final class Builder extends GeneratedMessage.GeneratedBuilder implements MessageOrBuilder {
        /**
         * When bit 1 is set, items is a private ArrayList this builder may change. When it is
         * clear, the list may be shared with a message and must be copied before adding.
         */
        public int bitField0;
        public List items;

        public static Builder createBuilder() {
            return create();
        }

        public static Builder create() {
            return new Builder();
        }

        public final void ensureItemsIsMutable() {
            if ((this.bitField0 & 1) != 1) {
                // The copy makes a shared or frozen list safe to change. Later calls skip the copy
                // while the bit stays set.
                this.items = new ArrayList(this.items);
                this.bitField0 |= 1;
            }
        }

        private void initFields() {
        }

        @Override
        public GeneratedMessage.GeneratedBuilder mergeFrom(GeneratedMessage generatedMessage) {
            return mergeFrom((MessageList) generatedMessage);
        }

        @Override
        public Builder clone() {
            // buildPartial freezes this builder's list, so the clone and the original begin by
            // sharing one unmodifiable list, and each copies it on its next add.
            return create().mergeFrom(buildPartial());
        }

        @Override
        public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistry extensionRegistry) throws InvalidProtocolBufferException {
            MessageList messageList = null;
            MessageList messageList2;
            try {
                try {
                    // The stream is parsed into a whole MessageList, which is then merged, so its
                    // items are appended after those the builder already holds.
                    messageList2 = (MessageList) MessageList.PARSER.parseFromCodedStream(codedInputStream, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    messageList = (MessageList) e.a();
                    throw e;
                }
            } catch (Throwable th) {
                // Keep whatever was parsed before the failure
                if (messageList != null) {
                    // The message taken from the exception, if any, is merged before the throwable
                    // is rethrown.
                    mergeFrom(messageList);
                }
                throw th;
            }
            if (messageList2 != null) {
                mergeFrom(messageList2);
            }
            return this;
        }

        @Override
        public MessageList build() {
            MessageList result = buildPartial();
            if (result.isInitialized()) {
                return result;
            }
            // Reached only when isInitialized reports false; the partial message is carried in the
            // exception.
            throw MessageErrors.Builder.newUninitializedMessageException(result);
        }

        public Builder mergeFrom(MessageList messageList) {
            if (messageList == MessageList.getDefaultInstance()) {
                return this;
            }
            if (!MessageList.getItems(messageList).isEmpty()) {
                // When this builder has no items, it takes the other list as is, without copying,
                // and clears bit 1 so a later add copies it first. Otherwise the other items are
                // appended after the existing ones.
                if (this.items.isEmpty()) {
                    this.items = MessageList.getItems(messageList);
                    this.bitField0 &= -2;
                } else {
                    ensureItemsIsMutable();
                    this.items.addAll(MessageList.getItems(messageList));
                }
            }
            // Unknown fields accumulate: this builder's set first, then the merged message's set.
            setUnknownFields(getUnknownFields().concat(MessageList.getUnknownFields(messageList)));
            return this;
        }

        public Builder() {
            this.items = Collections.emptyList();
            initFields();
        }

        public MessageList buildPartial() {
            MessageList messageList = new MessageList(this, null);
            // Freezes the list and clears bit 1. The message keeps an unmodifiable list, and the
            // next add on this builder works on a copy.
            if ((this.bitField0 & 1) == 1) {
                this.items = Collections.unmodifiableList(this.items);
                this.bitField0 &= -2;
            }
            MessageList.setItems(messageList, this.items);
            return messageList;
        }
    }
}
