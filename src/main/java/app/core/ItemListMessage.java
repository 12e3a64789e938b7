/*
 * Protocol buffer message holding an optional int32 total count (field 1) and a repeated list of
 * ParamsItem messages (field 2), plus extensions and unknown fields. It is built either by parsing
 * a CodedInputStream or through its Builder, whose buildPartial copies values across with the
 * static setters. Field presence is kept in bitField, and isInitialized and getSerializedSize
 * cache their results in memo fields so later calls return at once. The Builder shares item lists
 * with messages where it can and copies one only before it must change it.
 */
package app.core;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.protobuf.CodedOutputStream;
import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;

public final class ItemListMessage extends GeneratedMessage.ExtendableMessage implements MessageOrBuilder {
    /**
     * Parser used both directly and by Builder.mergeFrom; it parses without checking required
     * state, leaving that to build.
     */
    public static MessageParser2 PARSER = new AbstractMessageParser() {
        @Override
        public ItemListMessage parsePartialFrom(CodedInputStream input, ExtensionRegistry extensionRegistry) throws InvalidProtocolBufferException {
            return new ItemListMessage(input, extensionRegistry);
        }
    };
    /**
     * Shared default built without parsing; its fields are set in the static block, and
     * mergeFromMessage treats it as having nothing to merge.
     */
    public static final ItemListMessage defaultInstance = new ItemListMessage(true);

    public final UnknownFieldSet unknownFields;
    /**
     * Bit 1 records that totalCount_ was explicitly set, so a zero count can still be told apart
     * from an absent one.
     */
    public int bitField;
    public int totalCount_;
    public List<ParamsItem> items_;
    /**
     * Cache for isInitialized: -1 not yet checked, 0 false, 1 true.
     */
    public byte memoizedIsInitialized = -1;
    /**
     * Cache for getSerializedSize; -1 means not yet computed.
     */
    public int memoizedSize = -1;

    static {
        defaultInstance.initFields();
    }

    private void initFields() {
        totalCount_ = 0;
        items_ = Collections.EMPTY_LIST;
    }

    public ItemListMessage(CodedInputStream input, ExtensionRegistry extensionRegistry) throws InvalidProtocolBufferException {

        initFields();
        // Local bit 2 records that items_ was replaced by a fresh mutable list during this parse.
        int initialBits = 0;
        UnknownFieldSet.UnknownFieldSetBuilder unknownFieldsBuilder_ = UnknownFieldSet.newBuilder();
        // Fields this message does not know are copied into this buffer so they can be written
        // back unchanged.
        CodedOutputStream output = CodedOutputStream.newInstance(unknownFieldsBuilder_, 1);
        boolean initialDone = false;
        try {
            while (!initialDone) {
                int tag = input.readTag();
                // A tag combines the field number and wire type: 8 is field 1 as a varint, 18 is
                // field 2 as a length-delimited message, and 0 means the input has ended.
                switch (tag) {
                    case 0:
                        initialDone = true;
                        continue;
                    default:
                        // parseUnknownField returning false ends the loop, as for an end-group
                        // tag.
                        if (!parseUnknownField(input, output, extensionRegistry, tag)) {
                            initialDone = true;
                            continue;
                        }
                        continue;
                    case 8:
                        bitField |= 1;
                        totalCount_ = input.readInt32();
                        continue;
                    case 18:
                        // The list is only replaced on the first item, so repeated field 2 entries
                        // accumulate in one list.
                        if ((initialBits & 2) != 2) {
                            items_ = new ArrayList<>();
                            initialBits |= 2;
                        }
                        items_.add((ParamsItem) input.readMessage(ParamsItem.PARSER, extensionRegistry));
                        continue;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly parsed message is attached to the exception so callers such as
            // Builder.mergeFrom can keep what was read.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs even when parsing fails, so the message handed out with an exception still has
            // a read-only item list and a built unknown-field set.
            if ((initialBits & 2) == 2) {
                items_ = Collections.unmodifiableList(items_);
            }
            try {
                output.flush();
            } catch (IOException e) {
                // the stream only writes into an in-memory buffer
            } finally {
                this.unknownFields = unknownFieldsBuilder_.build();
            }
            // Extension values are frozen once parsing ends, in success or failure.
            makeExtensionsImmutable();
        }
    }

    /**
     * Used only for the default instance; its fields stay unset until the static block calls
     * initFields.
     */
    public ItemListMessage(boolean noInit) {
        unknownFields = UnknownFieldSet.EMPTY;
    }

    public static ItemListMessage getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public ItemListMessage getDefaultInstanceForType() {
        return defaultInstance;
    }

    public static UnknownFieldSet getUnknownFields(ItemListMessage self) {
        return self.unknownFields;
    }

    public ItemListMessage(ParentBuilder parentBuilder) {
        super(parentBuilder);
        // Unknown fields gathered by the builder move into the built message.
        unknownFields = parentBuilder.getUnknownFieldSet();
    }

    /**
     * Static setters let Builder.buildPartial fill a new message's fields without going through
     * the message's own methods.
     */
    public static int setTotalCount(ItemListMessage self, int value) {
        self.totalCount_ = value;
        return value;
    }

    public static List setItems(ItemListMessage self, List value) {
        self.items_ = value;
        return value;
    }

    public static int setBitField(ItemListMessage self, int value) {
        self.bitField = value;
        return value;
    }

    public boolean hasTotalCount() {
        // True only when bit 1 was set by parsing or copied over from a builder.
        return ((bitField & 1) == 1);
    }

    public int getTotalCount() {
        return totalCount_;
    }

    public List<ParamsItem> getItemsList() {
        return items_;
    }

    public static List getItems(ItemListMessage self) {
        return self.items_;
    }

    public int getItemCount() {
        return items_.size();
    }

    public ParamsItem getItem(int index) {
        return items_.get(index);
    }

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        // Cached answers are returned first, so items are checked at most once per message.
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }

        // The message counts as initialized only if every item and every extension is.
        for (int i = 0; i < getItemCount(); i++) {
            if (!getItem(i).isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
        }

        if (!extensionsAreInitialized()) {
            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output) {
        // Sizes are computed first so nested messages have their cached sizes ready when their
        // length prefixes are written.
        getSerializedSize();
        GeneratedMessage.ExtendableMessage.ExtensionWriter extensionWriter = newExtensionWriter();

        // Field 1 is written only when present, so an unset count never reaches the output.
        if ((bitField & 1) == 1) {
            output.writeInt32(1, totalCount_);
        }
        for (int i = 0; i < items_.size(); i++) {
            output.writeMessage(2, items_.get(i));
        }

        // Extension fields are written after the declared fields and before the unknown fields.
        extensionWriter.writeUntil(200, output);

        // Unknown fields kept from parsing are written back last, so data from newer definitions
        // survives a round trip.
        output.writeRawBytes(unknownFields);
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        // Example: a count of 5 with no items and no extensions or unknown fields takes 2 bytes,
        // one for the tag and one for the varint.
        size = 0;
        if ((bitField & 1) == 1) {
            size += CodedOutputStream.computeInt32Size(1, totalCount_);
        }
        for (int i = 0; i < items_.size(); i++) {
            size += CodedOutputStream.computeMessageSize(2, items_.get(i));
        }

        size += extensionsSerializedSize();
        size += unknownFields.size();
        memoizedSize = size;
        return size;
    }

    public static ItemListMessage.Builder newBuilder() {
        return ItemListMessage.Builder.create();
    }


    @Override
    public ItemListMessage.Builder newBuilderForType() {
        return newBuilder();
    }

    public static ItemListMessage.Builder newBuilder(ItemListMessage prototype) {
        // Starts a fresh builder and copies the prototype's set fields into it.
        return newBuilder().mergeFromMessage(prototype);
    }

    @Override
    public ItemListMessage.Builder toBuilder() {
        return newBuilder(this);
    }


    public static final class Builder extends GeneratedMessage.ParentBuilder
            implements MessageOrBuilder {
        /**
         * Bit 1 marks totalCount_ as set; bit 2 marks items_ as this builder's own mutable list.
         */
        public int bitField;

        public int totalCount_;
        public List<ParamsItem> items_ =
                Collections.EMPTY_LIST;

        public Builder() {
            maybeForceBuilderInitialization();
        }

        public static ItemListMessage.Builder create() {
            return new ItemListMessage.Builder();
        }

        @Override
        public ItemListMessage.Builder clone() {
            // Cloning goes through a built snapshot, so the clone has its own state rather than
            // this builder's fields.
            return create().mergeFromMessage(buildPartial());
        }

        @Override
        public ItemListMessage build() {
            ItemListMessage result = buildPartial();
            // build rejects messages whose items or extensions are incomplete; buildPartial does
            // not check.
            if (!result.isInitialized()) {
                throw MessageErrors.AbstractBuilder.newUninitializedMessageException(result);
            }
            return result;
        }

        public ItemListMessage buildPartial() {
            ItemListMessage result = new ItemListMessage(this);
            int from_bitField = bitField;
            // Only the presence bit for the count is carried over; bit 2 is the builder's own
            // list-ownership flag.
            int to_bitField = 0;
            if ((from_bitField & 0x00000001) == 0x00000001) {
                to_bitField |= 0x00000001;
            }
            ItemListMessage.setTotalCount(result, totalCount_);
            // The owned list is wrapped read-only and handed to the message, and bit 2 is cleared
            // so a later change in this builder copies the list first instead of changing the
            // built message's items.
            if ((bitField & 0x00000002) == 0x00000002) {
                items_ = Collections.unmodifiableList(items_);
                bitField = (bitField & ~0x00000002);
            }
            ItemListMessage.setItems(result, items_);
            ItemListMessage.setBitField(result, to_bitField);
            return result;
        }

        @Override
        public GeneratedMessage.BaseBuilder mergeFrom(GeneratedMessage message) {
            return mergeFromMessage((ItemListMessage) message);
        }

        public ItemListMessage.Builder mergeFromMessage(ItemListMessage other) {
            // Merging the default instance changes nothing, so it returns at once.
            if (other == ItemListMessage.getDefaultInstance()) return this;
            if (other.hasTotalCount()) {
                setTotalCount(other.getTotalCount());
            }
            // An empty other list leaves this builder's items untouched.
            if (!ItemListMessage.getItems(other).isEmpty()) {
                // With no items of its own, the builder shares the other message's list and clears
                // bit 2 so any later addition copies it first.
                if (items_.isEmpty()) {
                    items_ = ItemListMessage.getItems(other);
                    bitField = (bitField & ~0x00000002);
                } else {
                    // Otherwise items are appended to an owned copy; e.g. [a] merged with [b, c]
                    // gives [a, b, c].
                    ensureItemsIsMutable();
                    items_.addAll(ItemListMessage.getItems(other));
                }
            }
            this.mergeExtensionFields(other);
            // Unknown fields from both sides are joined rather than replaced.
            setUnknownFieldSet(getUnknownFieldSet().concat(ItemListMessage.getUnknownFields(other)));
            return this;
        }

        @Override
        public ItemListMessage.Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistry extensionRegistry)
                throws InvalidProtocolBufferException {
            ItemListMessage parsedMessage = null;
            try {
                parsedMessage = (ItemListMessage) PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // On a parse error the partly read message is still merged by the finally block
                // before the exception is passed on.
                parsedMessage = (ItemListMessage) e.getUnfinishedMessage();
                throw e;
            } finally {
                if (parsedMessage != null) {
                    mergeFromMessage(parsedMessage);
                }
            }
            return this;
        }

        public ItemListMessage.Builder setTotalCount(int value) {
            bitField |= 0x00000001;
            totalCount_ = value;
            return this;
        }

        private void ensureItemsIsMutable() {
            // Copies the list once, the first time the builder must change a list it does not own.
            if ((bitField & 0x00000002) != 0x00000002) {
                items_ = new ArrayList<ParamsItem>(items_);
                bitField |= 0x00000002;
            }
        }

        private void maybeForceBuilderInitialization() {
        }
    }
}
