/*
 * Protocol-buffer message holding a repeated list of MetadataEntry values under field 1. Each
 * entry carries optional int flags (field 1), a required int nameId (field 2) and an EntryScope
 * enum (field 3). Messages are made either by PARSER, which runs the streaming constructors, or by
 * builders whose buildPartial copies their values into a new message. Lists are made unmodifiable
 * once parsing or building ends. Serialized size and the initialization check are computed once
 * and cached in memo fields, so a message's contents must not change after either has been asked
 * for.
 */
package app.core;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import kotlin.reflect.jvm.internal.impl.protobuf.CodedOutputStream;
import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;

public final class MetadataModule extends GeneratedMessage implements MessageOrBuilder {

    /**
     * Delegates to the streaming constructor; the null ParseMarker only selects that overload.
     */
    public static ProtoParser PARSER = new AbstractMessageParser() {
        @Override
        public MetadataModule parseFromCodedStream(CodedInputStream codedInputStream, ExtensionRegistry extensionRegistry) throws InvalidProtocolBufferException {
            return new MetadataModule(codedInputStream, extensionRegistry, (ParseMarker) null);
        }
    };
    /**
     * Made by the boolean constructor with no unknown fields and an empty entry list. Both
     * mergeFromMessage methods test identity against it to skip merging.
     */
    public static final MetadataModule defaultInstance;
    /**
     * -1 means not yet computed, 0 means a missing required field was found, and 1 means
     * initialized.
     */
    public byte memoizedIsInitialized = -1;
    /**
     * -1 means not yet computed; any other value is returned as is.
     */
    public int memoizedSerializedSize = -1;
    /**
     * Empty by default, a private ArrayList while parsing, then unmodifiable. Messages made from a
     * builder get it through setEntries; the field has no initializer, so it stays null until
     * then.
     */
    public List entries_;
    public final UnknownFieldSet unknownFields;

    static {
        MetadataModule metadataModule = new MetadataModule(true);
        defaultInstance = metadataModule;
        metadataModule.initFields();
    }

    public MetadataModule(CodedInputStream codedInputStream, ExtensionRegistry extensionRegistry, ParseMarker parseMarker) throws InvalidProtocolBufferException {
        this(codedInputStream, extensionRegistry);
    }

    public MetadataModule(GeneratedMessage.GeneratedBuilder generatedBuilder, ParseMarker parseMarker) {
        this(generatedBuilder);
    }

    public MetadataModule(GeneratedMessage.GeneratedBuilder generatedBuilder) {
        super(generatedBuilder);
        this.unknownFields = generatedBuilder.getUnknownFields();
    }

    /**
     * The boolean only selects this overload. The static initializer uses it so that
     * defaultInstance gets an empty unknown-field set without a builder.
     */
    public MetadataModule(boolean z) {
        this.unknownFields = UnknownFieldSet.EMPTY;
    }

    /**
     * Reads tags until end of input or until parseUnknownField declines one. Tag 10 is field 1
     * with the length-delimited wire type (1 << 3 | 2) and is parsed as a nested MetadataEntry.
     * All other tags are kept as unknown fields so they survive re-serialisation.
     */
    public MetadataModule(CodedInputStream codedInputStream, ExtensionRegistry extensionRegistry) throws InvalidProtocolBufferException {
        boolean done = false;
        initFields();
        UnknownFieldSet.Builder unknownFieldsOutput = UnknownFieldSet.newOutput();
        CodedOutputStream unknownFieldsStream = CodedOutputStream.I(unknownFieldsOutput, 1);
        // Bit 1 records that entries_ has been replaced by this instance's own ArrayList, so the
        // list is allocated only once and only frozen if it was allocated.
        int mutableBits = 0;
        while (!done) {
            try {
                try {
                    int tag = codedInputStream.readTag();
                    // A tag of 0 is what readTag returns at end of input, which ends the loop.
                    if (tag != 0) {
                        if (tag == 10) {
                            // The first entry swaps out the shared Collections.emptyList(), which
                            // would throw UnsupportedOperationException on add. Later entries
                            // reuse the same ArrayList.
                            if ((mutableBits & 1) != 1) {
                                this.entries_ = new ArrayList();
                                mutableBits |= 1;
                            }
                            this.entries_.add(codedInputStream.readMessage(MetadataEntry.PARSER, extensionRegistry));
                            continue;
                        }
                        // A false result ends parsing at this tag instead of looping forever.
                        if (parseUnknownField(codedInputStream, unknownFieldsStream, extensionRegistry, tag)) {
                            continue;
                        }
                    }
                    done = true;
                } catch (InvalidProtocolBufferException e) {
                    throw e.l(this);
                } catch (IOException e2) {
                    // Plain I/O failures are turned into InvalidProtocolBufferException with the
                    // same message, so callers only handle one parse exception type.
                    throw new InvalidProtocolBufferException(e2.getMessage()).l(this);
                }
            } catch (Throwable th) {
                if ((mutableBits & 1) == 1) {
                    this.entries_ = Collections.unmodifiableList(this.entries_);
                }
                try {
                    unknownFieldsStream.H();
                } catch (IOException ignored) {
                } finally {
                    // Assigned in finally so the final field is set whether or not the stream call
                    // above throws.
                    this.unknownFields = unknownFieldsOutput.build();
                }
                makeExtensionsImmutable();
                throw th;
            }
        }
        // Normal end of input: the same freezing as the failure path, done once.
        if ((mutableBits & 1) == 1) {
            this.entries_ = Collections.unmodifiableList(this.entries_);
        }
        try {
            unknownFieldsStream.H();
        } catch (IOException ignored) {
        } finally {
            this.unknownFields = unknownFieldsOutput.build();
        }
        makeExtensionsImmutable();
    }

    @Override
    public MetadataBuilder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public MetadataBuilder toBuilder() {
        // The copy is made by merging this message into a new builder, so it shares the
        // unmodifiable entry list until the builder first adds to it.
        return newBuilder(this);
    }

    private void initFields() {
        // Gives a new message an empty, shared list so getEntryCount is 0 rather than failing.
        this.entries_ = Collections.emptyList();
    }

    /**
     * One term per entry under field 1 is summed with the unknown fields' size and cached. An
     * empty message with no unknown fields gives 0, which is cached like any other value.
     */
    @Override
    public int getSerializedSize() {
        int i = this.memoizedSerializedSize;
        if (i != -1) {
            return i;
        }
        int i2 = 0;
        for (int i3 = 0; i3 < this.entries_.size(); i3++) {
            i2 += CodedOutputStream.r(1, (ProtoMessage) this.entries_.get(i3));
        }
        int size = this.unknownFields.size() + i2;
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public void writeTo(CodedOutputStream codedOutputStream) {
        // Called for its effect of filling memoizedSerializedSize before anything is written; the
        // return value is not needed here.
        getSerializedSize();
        // Entries are written in list order, each under field number 1, followed by the preserved
        // unknown fields.
        for (int i = 0; i < this.entries_.size(); i++) {
            codedOutputStream.c0(1, (ProtoMessage) this.entries_.get(i));
        }
        codedOutputStream.h0(this.unknownFields);
    }

    /**
     * The check is cached after its first run. An empty list counts as initialized. For example,
     * entries [nameId set, nameId missing] give false and store 0, so later calls return false
     * without looping.
     */
    @Override
    public final boolean isInitialized() {
        byte b = this.memoizedIsInitialized;
        if (b == 1) {
            return true;
        }
        if (b == 0) {
            return false;
        }
        for (int i = 0; i < getEntryCount(); i++) {
            if (!getEntry(i).isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    /**
     * Out-of-range indices throw IndexOutOfBoundsException from List.get.
     */
    public MetadataEntry getEntry(int i) {
        return (MetadataEntry) this.entries_.get(i);
    }

    public int getEntryCount() {
        return this.entries_.size();
    }

    public static MetadataBuilder newBuilder() {
        return MetadataBuilder.newBuilder();
    }

    /**
     * A builder pre-filled from an existing message, used by toBuilder.
     */
    public static MetadataBuilder newBuilder(MetadataModule metadataModule) {
        return newBuilder().mergeFromMessage(metadataModule);
    }

    /**
     * Accumulates entries for a new MetadataModule. Bit 1 of bitField0 means entries_ is this
     * builder's own ArrayList. When the bit is clear, the list may be shared (the empty list or a
     * built message's list), so it must be copied before any add.
     */
    public static final class MetadataBuilder extends GeneratedMessage.GeneratedBuilder implements MessageOrBuilder {
        public int bitField0;
        public List entries_ = Collections.emptyList();

        public MetadataBuilder() {
            init();
        }

        public static MetadataBuilder create() {
            return new MetadataBuilder();
        }

        private void init() {
        }

        public static MetadataBuilder newBuilder() {
            return create();
        }

        /**
         * buildPartial freezes the list and clears bit 1. The fresh builder then adopts that
         * frozen list through mergeFromMessage, so neither builder can change the other's entries
         * without copying first.
         */
        @Override
        public MetadataBuilder clone() {
            return create().mergeFromMessage(buildPartial());
        }

        /**
         * Throws, rather than returning, when any entry lacks its required nameId. buildPartial
         * skips this check.
         */
        @Override
        public MetadataModule build() {
            MetadataModule buildPartial = buildPartial();
            if (buildPartial.isInitialized()) {
                return buildPartial;
            }
            throw MessageErrors.Builder.newUninitializedMessageException(buildPartial);
        }

        /**
         * The list handed to the message is made unmodifiable and the ownership bit cleared (x &
         * -2 clears bit 1: 1 & -2 = 0). A later add on this builder therefore copies instead of
         * changing the message already returned.
         */
        public MetadataModule buildPartial() {
            MetadataModule metadataModule = new MetadataModule((GeneratedMessage.GeneratedBuilder) this, (ParseMarker) null);
            if ((this.bitField0 & 1) == 1) {
                this.entries_ = Collections.unmodifiableList(this.entries_);
                this.bitField0 &= -2;
            }
            // The builder constructor leaves the message's entries_ unset, so this assignment is
            // what gives it its list.
            MetadataModule.setEntries(metadataModule, this.entries_);
            return metadataModule;
        }

        @Override
        public GeneratedMessage.GeneratedBuilder mergeFrom(GeneratedMessage generatedMessage) {
            // Any other message type fails the cast with ClassCastException.
            return mergeFromMessage((MetadataModule) generatedMessage);
        }

        /**
         * Copy-on-write: the first change after sharing copies the current entries into a new
         * ArrayList and takes ownership. Later calls do nothing.
         */
        public final void ensureEntriesIsMutable() {
            if ((this.bitField0 & 1) != 1) {
                this.entries_ = new ArrayList(this.entries_);
                this.bitField0 |= 1;
            }
        }

        /**
         * Parses a whole message and merges it in. If parsing fails with
         * InvalidProtocolBufferException, the message object carried by the exception, when not
         * null, is merged first and the exception is then rethrown. The builder therefore keeps
         * whatever was read before the failure.
         */
        @Override
        public MetadataBuilder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistry extensionRegistry) throws InvalidProtocolBufferException {
            MetadataModule unfinished = null;
            MetadataModule metadataModule;
            try {
                try {
                    metadataModule = (MetadataModule) MetadataModule.PARSER.parseFromCodedStream(codedInputStream, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    unfinished = (MetadataModule) e.a();
                    throw e;
                }
            } catch (Throwable th) {
                if (unfinished != null) {
                    mergeFromMessage(unfinished);
                }
                throw th;
            }
            if (metadataModule != null) {
                mergeFromMessage(metadataModule);
            }
            return this;
        }

        /**
         * Appends, never replaces. For example, a builder holding [a] merged with a message
         * holding [b, c] ends with [a, b, c]. An empty builder adopts the other list without
         * copying and leaves the ownership bit clear, so the copy is deferred until the first
         * later add. Unknown fields are concatenated in the same order.
         */
        public MetadataBuilder mergeFromMessage(MetadataModule metadataModule) {
            if (metadataModule == MetadataModule.getDefaultInstance()) {
                return this;
            }
            if (!MetadataModule.getEntries(metadataModule).isEmpty()) {
                if (this.entries_.isEmpty()) {
                    this.entries_ = MetadataModule.getEntries(metadataModule);
                    this.bitField0 &= -2;
                } else {
                    ensureEntriesIsMutable();
                    this.entries_.addAll(MetadataModule.getEntries(metadataModule));
                }
            }
            setUnknownFields(getUnknownFields().concat(MetadataModule.getUnknownFields(metadataModule)));
            return this;
        }
    }

    /**
     * One metadata record. Presence of each field is tracked in bitField0: bit 1 for flags, bit 2
     * for nameId, bit 4 for scope. When a field is absent its getter still returns the default:
     * flags -1, nameId 0, scope PACKAGE. Only nameId is required by isInitialized.
     */
    public static final class MetadataEntry extends GeneratedMessage implements MessageOrBuilder {
        public static ProtoParser PARSER = new AbstractMessageParser() {
            @Override
            public MetadataEntry parseFromCodedStream(CodedInputStream codedInputStream, ExtensionRegistry extensionRegistry) throws InvalidProtocolBufferException {
                return new MetadataEntry(codedInputStream, extensionRegistry, (ParseMarker) null);
            }
        };
        public static final MetadataEntry defaultInstance;
        public byte memoizedIsInitialized = -1;
        public int memoizedSerializedSize = -1;
        /**
         * Presence bits, not values. A field set to its default value still counts as present once
         * its bit is set.
         */
        public int bitField0;
        public EntryScope scope_;
        public int nameId_;
        public int flags_;
        public final UnknownFieldSet unknownFields;

        static {
            MetadataEntry metadataEntry = new MetadataEntry(true);
            defaultInstance = metadataEntry;
            metadataEntry.initFields();
        }

        public MetadataEntry(CodedInputStream codedInputStream, ExtensionRegistry extensionRegistry, ParseMarker parseMarker) throws InvalidProtocolBufferException {
            this(codedInputStream, extensionRegistry);
        }

        public MetadataEntry(GeneratedMessage.GeneratedBuilder generatedBuilder, ParseMarker parseMarker) {
            this(generatedBuilder);
        }

        public MetadataEntry(GeneratedMessage.GeneratedBuilder generatedBuilder) {
            super(generatedBuilder);
            this.unknownFields = generatedBuilder.getUnknownFields();
        }

        public MetadataEntry(boolean z) {
            this.unknownFields = UnknownFieldSet.EMPTY;
        }

        /**
         * Tag 8 is field 1 as a varint (1 << 3 | 0), tag 16 is field 2 and tag 24 is field 3. A
         * field that appears again overwrites the earlier value, so the last occurrence wins. Any
         * other tag goes to the unknown-field set.
         */
        public MetadataEntry(CodedInputStream codedInputStream, ExtensionRegistry extensionRegistry) throws InvalidProtocolBufferException {
            boolean done = false;
            initFields();
            UnknownFieldSet.Builder unknownFieldsOutput = UnknownFieldSet.newOutput();
            CodedOutputStream unknownFieldsStream = CodedOutputStream.I(unknownFieldsOutput, 1);
            while (!done) {
                try {
                    try {
                        int tag = codedInputStream.readTag();
                        if (tag != 0) {
                            if (tag == 8) {
                                this.bitField0 |= 1;
                                this.flags_ = codedInputStream.readInt32();
                                continue;
                            }
                            if (tag == 16) {
                                this.bitField0 |= 2;
                                this.nameId_ = codedInputStream.readInt32();
                                continue;
                            }
                            if (tag == 24) {
                                int rawValue = codedInputStream.readEnum();
                                EntryScope scope = EntryScope.forNumber(rawValue);
                                // In this case scope_ and bit 4 are left as they were, so hasScope
                                // stays false unless an earlier occurrence held a valid number.
                                if (scope == null) {
                                    // Unknown enum values are kept as unknown fields
                                    unknownFieldsStream.n0(tag);
                                    unknownFieldsStream.n0(rawValue);
                                    continue;
                                }
                                this.bitField0 |= 4;
                                this.scope_ = scope;
                                continue;
                            }
                            if (parseUnknownField(codedInputStream, unknownFieldsStream, extensionRegistry, tag)) {
                                continue;
                            }
                        }
                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        throw e.l(this);
                    } catch (IOException e2) {
                        throw new InvalidProtocolBufferException(e2.getMessage()).l(this);
                    }
                } catch (Throwable th) {
                    try {
                        unknownFieldsStream.H();
                    } catch (IOException ignored) {
                    } finally {
                        this.unknownFields = unknownFieldsOutput.build();
                    }
                    makeExtensionsImmutable();
                    throw th;
                }
            }
            try {
                unknownFieldsStream.H();
            } catch (IOException ignored) {
            } finally {
                this.unknownFields = unknownFieldsOutput.build();
            }
            makeExtensionsImmutable();
        }

        @Override
        public MetadataEntryBuilder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public MetadataEntryBuilder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Sets the defaults without touching bitField0, so every has method stays false until a
         * field is actually read or set.
         */
        private void initFields() {
            this.flags_ = -1;
            this.nameId_ = 0;
            this.scope_ = EntryScope.PACKAGE;
        }

        /**
         * These static setters write the value only. Presence is set separately through
         * setBitField0, which lets buildPartial copy values and bits in two steps.
         */
        public static int setNameId(MetadataEntry metadataEntry, int nameId) {
            metadataEntry.nameId_ = nameId;
            return nameId;
        }

        public static EntryScope setScope(MetadataEntry metadataEntry, EntryScope scope) {
            metadataEntry.scope_ = scope;
            return scope;
        }

        public static int setBitField0(MetadataEntry metadataEntry, int bitField0) {
            metadataEntry.bitField0 = bitField0;
            return bitField0;
        }

        public static UnknownFieldSet getUnknownFields(MetadataEntry metadataEntry) {
            return metadataEntry.unknownFields;
        }

        public static int setFlags(MetadataEntry metadataEntry, int flags) {
            metadataEntry.flags_ = flags;
            return flags;
        }

        /**
         * Distinguishes an explicit flags value from the default -1 that getFlags returns when
         * nothing was set.
         */
        public boolean hasFlags() {
            return (this.bitField0 & 1) == 1;
        }

        public boolean hasNameId() {
            return (this.bitField0 & 2) == 2;
        }

        /**
         * Only fields whose presence bit is set contribute. For example, an entry with only nameId
         * set (bits = 2) counts field 2 plus unknown fields, and the default flags and scope add
         * nothing. The total is cached after the first call.
         */
        @Override
        public int getSerializedSize() {
            int i = this.memoizedSerializedSize;
            if (i != -1) {
                return i;
            }
            int i2 = 0;
            if ((this.bitField0 & 1) == 1) {
                i2 = 0 + CodedOutputStream.o(1, this.flags_);
            }
            if ((this.bitField0 & 2) == 2) {
                i2 += CodedOutputStream.o(2, this.nameId_);
            }
            if ((this.bitField0 & 4) == 4) {
                i2 += CodedOutputStream.h(3, this.scope_.getNumber());
            }
            int size = this.unknownFields.size() + i2;
            this.memoizedSerializedSize = size;
            return size;
        }

        @Override
        public void writeTo(CodedOutputStream codedOutputStream) {
            // Run first so the cached size is filled before any bytes are written.
            getSerializedSize();
            // A field is written only when its presence bit is set, so default values that were
            // never set are not written.
            if ((this.bitField0 & 1) == 1) {
                codedOutputStream.Z(1, this.flags_);
            }
            if ((this.bitField0 & 2) == 2) {
                codedOutputStream.Z(2, this.nameId_);
            }
            if ((this.bitField0 & 4) == 4) {
                com.garvivan.mwcapp.R(3, this.scope_.getNumber());
            }
            codedOutputStream.h0(this.unknownFields);
        }

        /**
         * Only nameId is required. An entry with just flags set reports false and caches 0; flags
         * and scope may be absent.
         */
        @Override
        public final boolean isInitialized() {
            byte b = this.memoizedIsInitialized;
            if (b == 1) {
                return true;
            }
            if (b == 0) {
                return false;
            }
            if (!hasNameId()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        public EntryScope getScope() {
            return this.scope_;
        }

        /**
         * Returns -1 when hasFlags is false, so callers must check hasFlags to tell an unset value
         * from an explicit -1.
         */
        public int getFlags() {
            return this.flags_;
        }

        public int getNameId() {
            return this.nameId_;
        }

        public boolean hasScope() {
            return (this.bitField0 & 4) == 4;
        }

        /**
         * Wire numbers are CLASS 0, PACKAGE 1 and LOCAL 2. getNumber returns the second
         * constructor argument.
         */
        public enum EntryScope implements EnumLites.EnumLite {
            CLASS(0, 0),
            PACKAGE(1, 1),
            LOCAL(2, 2);

            /**
             * Lookup table for generic enum handling; it gives the same results as forNumber.
             */
            public static EnumLites.EnumLiteMap internalValueMap = new EnumLites.EnumLiteMap() {
                @Override
                public EntryScope findValueByNumber(int i) {
                    return EntryScope.forNumber(i);
                }
            };
            public final int value;

            private EntryScope(int i, int i2) {
                this.value = i2;
            }

            @Override
            public final int getNumber() {
                return this.value;
            }

            /**
             * Any number other than 0, 1 or 2 gives null; for example, 5 gives null. The parser
             * then keeps such values as unknown fields instead of setting scope.
             */
            public static EntryScope forNumber(int i) {
                if (i == 0) {
                    return CLASS;
                }
                if (i == 1) {
                    return PACKAGE;
                }
                if (i != 2) {
                    return null;
                }
                return LOCAL;
            }
        }

        public static MetadataEntryBuilder newBuilder() {
            return MetadataEntryBuilder.newBuilder();
        }

        public static MetadataEntryBuilder newBuilder(MetadataEntry metadataEntry) {
            return newBuilder().mergeFromMessage(metadataEntry);
        }

        /**
         * Builder defaults match the message defaults (flags -1, nameId 0, scope PACKAGE) with no
         * presence bits set, so an untouched builder gives an entry whose has methods are all
         * false.
         */
        public static final class MetadataEntryBuilder extends GeneratedMessage.GeneratedBuilder implements MessageOrBuilder {
            public int bitField0;
            public int nameId_;
            public int flags_ = -1;
            public EntryScope scope_ = EntryScope.PACKAGE;

            public MetadataEntryBuilder() {
                init();
            }

            public static MetadataEntryBuilder create() {
                return new MetadataEntryBuilder();
            }

            private void init() {
            }

            public static MetadataEntryBuilder newBuilder() {
                return create();
            }

            @Override
            public MetadataEntryBuilder clone() {
                // The clone gets only the fields present in the built entry; default values
                // without a presence bit are not copied, but they match the fresh builder's
                // defaults anyway.
                return create().mergeFromMessage(buildPartial());
            }

            /**
             * Throws when nameId was never set, because the built entry fails isInitialized.
             */
            @Override
            public MetadataEntry build() {
                MetadataEntry buildPartial = buildPartial();
                if (buildPartial.isInitialized()) {
                    return buildPartial;
                }
                throw MessageErrors.Builder.newUninitializedMessageException(buildPartial);
            }

            /**
             * All three values are copied whatever their bits, while the message's bitField0 is
             * rebuilt from the builder's bits. For example, builder bits 6 (nameId and scope) give
             * message bits 6, so flags is copied as -1 but hasFlags stays false.
             */
            public MetadataEntry buildPartial() {
                MetadataEntry metadataEntry = new MetadataEntry((GeneratedMessage.GeneratedBuilder) this, (ParseMarker) null);
                int fromBits = this.bitField0;
                int toBits = (fromBits & 1) != 1 ? 0 : 1;
                MetadataEntry.setFlags(metadataEntry, this.flags_);
                if ((fromBits & 2) == 2) {
                    toBits |= 2;
                }
                MetadataEntry.setNameId(metadataEntry, this.nameId_);
                if ((fromBits & 4) == 4) {
                    toBits |= 4;
                }
                MetadataEntry.setScope(metadataEntry, this.scope_);
                MetadataEntry.setBitField0(metadataEntry, toBits);
                return metadataEntry;
            }

            @Override
            public GeneratedMessage.GeneratedBuilder mergeFrom(GeneratedMessage generatedMessage) {
                return mergeFromMessage((MetadataEntry) generatedMessage);
            }

            @Override
            public MetadataEntryBuilder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistry extensionRegistry) throws InvalidProtocolBufferException {
                // Same recovery as the outer builder: a message object carried by the parse
                // exception, when not null, is merged in before rethrowing.
                MetadataEntry unfinished = null;
                MetadataEntry metadataEntry;
                try {
                    try {
                        metadataEntry = (MetadataEntry) MetadataEntry.PARSER.parseFromCodedStream(codedInputStream, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        unfinished = (MetadataEntry) e.a();
                        throw e;
                    }
                } catch (Throwable th) {
                    if (unfinished != null) {
                        mergeFromMessage(unfinished);
                    }
                    throw th;
                }
                if (metadataEntry != null) {
                    mergeFromMessage(metadataEntry);
                }
                return this;
            }

            /**
             * Only fields present in the incoming entry overwrite this builder. For example, a
             * builder with flags 3 merged with an entry holding only nameId 7 ends with flags 3
             * and nameId 7. Merging the default instance is skipped by identity.
             */
            public MetadataEntryBuilder mergeFromMessage(MetadataEntry metadataEntry) {
                if (metadataEntry == MetadataEntry.getDefaultInstance()) {
                    return this;
                }
                if (metadataEntry.hasFlags()) {
                    setFlags(metadataEntry.getFlags());
                }
                if (metadataEntry.hasNameId()) {
                    setNameId(metadataEntry.getNameId());
                }
                if (metadataEntry.hasScope()) {
                    setScope(metadataEntry.getScope());
                }
                setUnknownFields(getUnknownFields().concat(MetadataEntry.getUnknownFields(metadataEntry)));
                return this;
            }

            /**
             * A null scope throws NullPointerException before any state changes.
             */
            public MetadataEntryBuilder setScope(EntryScope entryScope) {
                Objects.requireNonNull(entryScope);
                this.bitField0 |= 4;
                this.scope_ = entryScope;
                return this;
            }

            /**
             * Sets the presence bit as well as the value, so even setFlags(-1) makes hasFlags true
             * on the built entry.
             */
            public MetadataEntryBuilder setFlags(int i) {
                this.bitField0 |= 1;
                this.flags_ = i;
                return this;
            }

            public MetadataEntryBuilder setNameId(int i) {
                this.bitField0 |= 2;
                this.nameId_ = i;
                return this;
            }
        }

        public static MetadataEntry getDefaultInstance() {
            return defaultInstance;
        }
    }

    public static MetadataModule getDefaultInstance() {
        return defaultInstance;
    }

    /**
     * setEntries replaces the list directly, without clearing memoizedSerializedSize or
     * memoizedIsInitialized. It must therefore run before either is first computed, which is what
     * buildPartial does.
     */
    public static List getEntries(MetadataModule metadataModule) {
        return metadataModule.entries_;
    }

    public static List setEntries(MetadataModule metadataModule, List list) {
        metadataModule.entries_ = list;
        return list;
    }

    public static UnknownFieldSet getUnknownFields(MetadataModule metadataModule) {
        return metadataModule.unknownFields;
    }
}
