/*
 * A protobuf message with one repeated string field, field 1. The parsing constructor reads tags
 * until tag 0, collects each field-1 value into a list and keeps every other field's bytes as
 * unknownFields. getSerializedSize caches its result and writeTo writes the strings and the
 * unknown bytes. The Builder keeps its list copy-on-write: bit 1 of bitField0 says whether the
 * list is its own mutable copy. buildPartial freezes the list, clears that bit and hands the list
 * to the message. mergeFromMessage either adopts the other message's list or appends to a private
 * copy.
 */
package app.core;

import java.io.IOException;

import kotlin.reflect.jvm.internal.impl.protobuf.CodedOutputStream;
import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;

public final class StringListMessage extends GeneratedMessage implements StringListMessageOrBuilder {
   /**
    * Starts as LazyStringArrayList.EMPTY; after parsing or building it is an unmodifiable view.
    */
   public LazyStringList strings_;
   /**
    * -1 until isInitialized first runs, then 1.
    */
   public byte memoizedIsInitialized;
   /**
    * -1 until getSerializedSize caches the size.
    */
   public int memoizedSerializedSize;
   /**
    * Each parse builds a new message through the parsing constructor.
    */
   public static Parser PARSER = new AbstractParser() {
      @Override
      public StringListMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return new StringListMessage(input, extensionRegistry, null);
      }
   };
   public final ByteString unknownFields;
   public static final StringListMessage defaultInstance = new StringListMessage(true);

   static {
      // defaultInstance comes from the constructor that skips initFields, so strings_ stays null
      // until this block sets the empty list.
      defaultInstance.initFields();
   }

   /**
    * strings_ is not set here; buildPartial sets it through setStringsOf right after construction.
    */
   public StringListMessage(GeneratedMessage.GeneratedBuilder builder) {
      super(builder);
      this.memoizedIsInitialized = -1;
      this.memoizedSerializedSize = -1;
      this.unknownFields = builder.getUnknownFields();
   }

   public StringListMessage(boolean noInit) {
      this.memoizedIsInitialized = -1;
      this.memoizedSerializedSize = -1;
      this.unknownFields = ByteString.EMPTY;
   }

   public static StringListMessage getDefaultInstance() {
      return defaultInstance;
   }

   public StringListMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      this.memoizedIsInitialized = -1;
      this.memoizedSerializedSize = -1;
      this.initFields();
      int mutable_bitField0_ = 0;
      ByteString.Output unknownFieldsOutput = ByteString.newOutput();
      CodedOutputStream unknownFieldsCodedOutput = CodedOutputStream.I(unknownFieldsOutput, 1);

      try {
         boolean done = false;
         while (!done) {
            // Tag 10 is field 1 with the length-delimited wire type: (1 << 3) | 2.
            int tag = input.readTag();
            switch (tag) {
               case 0:
                  done = true;
                  break;
               case 10:
                  ByteString bs = input.readBytes();
                  // The first string replaces the shared empty list with a fresh one; bit 1
                  // records that the list was created.
                  if ((mutable_bitField0_ & 1) != 1) {
                     this.strings_ = new LazyStringArrayList();
                     mutable_bitField0_ |= 1;
                  }

                  this.strings_.add(bs);
                  break;
               default:
                  // Other tags go to parseUnknownField with the unknown-fields stream; a false
                  // result ends parsing.
                  if (!this.parseUnknownField(input, unknownFieldsCodedOutput, extensionRegistry, tag)) {
                     done = true;
                  }
            }
         }
      } catch (InvalidProtocolBufferException e) {
         throw e.l(this);
      } catch (IOException e) {
         throw (new InvalidProtocolBufferException(e.getMessage())).l(this);
      } finally {
         // Runs on success and failure, so even a partial message gets an unmodifiable list and
         // its unknownFields.
         if ((mutable_bitField0_ & 1) == 1) {
            this.strings_ = this.strings_.getUnmodifiableView();
         }

         try {
            unknownFieldsCodedOutput.H();
         } catch (IOException ignored) {
         } finally {
            this.unknownFields = unknownFieldsOutput.toByteString();
         }

         this.makeExtensionsImmutable();
      }

   }

   public String getString(int index) {
      return (String)this.strings_.get(index);
   }

   public ProtocolStringList getStringsList() {
      // Returns the stored list itself, not a copy.
      return this.strings_;
   }

   private void initFields() {
      this.strings_ = LazyStringArrayList.EMPTY;
   }

   public static StringListMessage.Builder newBuilder() {
      return StringListMessage.Builder.newInstance();
   }

   @Override
   public StringListMessage.Builder newBuilderForType() {
      return newBuilder();
   }

   public static StringListMessage.Builder toBuilderFrom(StringListMessage prototype) {
      return newBuilder().mergeFromMessage(prototype);
   }

   @Override
   public StringListMessage.Builder toBuilder() {
      return toBuilderFrom(this);
   }

   @Override
   public final boolean isInitialized() {
      // No required fields are checked: from -1 this records 1 and returns true.
      byte isInitialized = this.memoizedIsInitialized;
      if (isInitialized == 1) {
         return true;
      } else if (isInitialized == 0) {
         return false;
      } else {
         this.memoizedIsInitialized = 1;
         return true;
      }
   }

   @Override
   public void writeTo(CodedOutputStream output) {
      this.getSerializedSize();

      // Elements are written as field 1 in list order, followed by the unknown-field bytes.
      for(int i = 0; i < this.strings_.size(); ++i) {
         output.N(1, this.strings_.getByteString(i));
      }

      output.h0(this.unknownFields);
   }

   @Override
   public int getSerializedSize() {
      int size = this.memoizedSerializedSize;
      if (size != -1) {
         return size;
      } else {
         int dataSize = 0;

         for(int i = 0; i < this.strings_.size(); ++i) {
            dataSize += CodedOutputStream.e(this.strings_.getByteString(i));
         }

         size = dataSize;
         // Adds one tag byte per element, since tag 10 fits in a single varint byte; e.g. two
         // strings add 2.
         size = size + 1 * this.getStringsList().size();
         size += this.unknownFields.size();
         this.memoizedSerializedSize = size;
         return size;
      }
   }

   public static LazyStringList getStringsOf(StringListMessage message) {
      return message.strings_;
   }

   public static LazyStringList setStringsOf(StringListMessage message, LazyStringList strings) {
      return message.strings_ = strings;
   }

   public static ByteString getUnknownFieldsOf(StringListMessage message) {
      return message.unknownFields;
   }

   public StringListMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry, ParseMarker marker) throws InvalidProtocolBufferException {
      this(input, extensionRegistry);
   }

   public StringListMessage(GeneratedMessage.GeneratedBuilder builder, ParseMarker marker) {
      this(builder);
   }

   public static final class Builder extends GeneratedMessage.GeneratedBuilder implements StringListMessageOrBuilder {
      public int bitField0;
      /**
       * Bit 1 of bitField0 set means strings is this builder's own mutable copy. When the bit is
       * clear the list may be shared and is copied before any change.
       */
      public LazyStringList strings;

      public Builder() {
         this.strings = LazyStringArrayList.EMPTY;
         this.initFields();
      }

      private void initFields() {
      }

      public static StringListMessage.Builder create() {
         return new StringListMessage.Builder();
      }

      @Override
      public GeneratedMessage.GeneratedBuilder mergeFrom(GeneratedMessage other) {
         return this.mergeFromMessage((StringListMessage) other);
      }

      @Override
      public StringListMessage.Builder clone() {
         // buildPartial freezes this builder's list, and the new builder then shares it; both copy
         // the list before their next change.
         return create().mergeFromMessage(this.buildPartial());
      }

      @Override
      public StringListMessage build() {
         // isInitialized passes for any freshly built message, so build returns the same result as
         // buildPartial.
         StringListMessage result = this.buildPartial();
         if (!result.isInitialized()) {
            throw MessageErrors.INSTANCE.uninitializedException(result);
         } else {
            return result;
         }
      }

      public StringListMessage buildPartial() {
         StringListMessage result = new StringListMessage(this, (ParseMarker)null);
         // Freezing the list and clearing bit 1 means later edits to the builder copy it first and
         // do not reach the built message.
         if ((this.bitField0 & 1) == 1) {
            this.strings = this.strings.getUnmodifiableView();
            this.bitField0 &= -2;
         }

         StringListMessage.setStringsOf(result, this.strings);
         return result;
      }

      @Override
      public StringListMessage.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         StringListMessage parsedObject = null;

         StringListMessage parsed;
         try {
            // On a parse failure, the message taken from the exception is merged in by the finally
            // block before the exception propagates.
            parsed = (StringListMessage)StringListMessage.PARSER.parsePartialFrom(input, extensionRegistry);
         } catch (InvalidProtocolBufferException e) {
            parsedObject = (StringListMessage)e.a();
            throw e;
         } finally {
            if (parsedObject != null) {
               this.mergeFromMessage(parsedObject);
            }

         }

         if (parsed != null) {
            this.mergeFromMessage(parsed);
         }

         return this;
      }

      public StringListMessage.Builder mergeFromMessage(StringListMessage other) {
         // Merging the default instance changes nothing.
         if (other == StringListMessage.getDefaultInstance()) {
            return this;
         } else {
            if (!StringListMessage.getStringsOf(other).isEmpty()) {
               // An empty builder adopts the other message's list as is, with bit 1 cleared.
               // Otherwise it makes its own list mutable and appends; e.g. [a] merged with [b, c]
               // gives [a, b, c].
               if (this.strings.isEmpty()) {
                  this.strings = StringListMessage.getStringsOf(other);
                  this.bitField0 &= -2;
               } else {
                  this.ensureStringsIsMutable();
                  this.strings.addAll(StringListMessage.getStringsOf(other));
               }
            }

            // The other message's unknown bytes are appended after the builder's own.
            this.setUnknownFields(this.getUnknownFields().concat(StringListMessage.getUnknownFieldsOf(other)));
            return this;
         }
      }

      public final void ensureStringsIsMutable() {
         if ((this.bitField0 & 1) != 1) {
            // Copies the list at most once after it was shared; later changes reuse the copy until
            // the next buildPartial.
            this.strings = new LazyStringArrayList(this.strings);
            this.bitField0 |= 1;
         }

      }

      public static StringListMessage.Builder newInstance() {
         return create();
      }
   }
}
