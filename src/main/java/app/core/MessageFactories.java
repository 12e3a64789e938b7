/*
 * Turns server JSON, received commands and send parameters into message objects. createFromJson
 * stamps the channel url and type into the payload and reads its type string. createFromTypeName
 * then maps that string to a MessageType, and createFromType picks the concrete class.
 * createFromCommand feeds a received command through the same chain. The create...Message methods
 * build outgoing messages for a channel from its create params. A missing or unrecognised type
 * yields null after a call to Logger5.e, not an exception.
 */
package app.core;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sendbird.android.params.FileMessageCreateParams;
import com.sendbird.android.params.MultipleFilesMessageCreateParams;
import com.sendbird.android.params.UserMessageCreateParams;

import kotlin.NoWhenBranchMatchedException;

public final class MessageFactories {
   public static final MessageFactories.MessageFactory factory = new MessageFactories.MessageFactory((DefaultConstructorMarker)null);

   public static final class MessageFactory {
      public MessageFactory() {
      }

      public MessageFactory(DefaultConstructorMarker marker) {
         this();
      }

      public final BaseMessage3 createFromJson(SessionState2 context, ChannelCacheManager channelManager, JsonObject payload, String channelUrl, ChannelType channelType) {
         Intrinsics.checkNotNullParameter(context, "context");
         Intrinsics.checkNotNullParameter(channelManager, "channelManager");
         Intrinsics.checkNotNullParameter(payload, "obj");
         Intrinsics.checkNotNullParameter(channelUrl, "channelUrl");
         // Mutates the caller's JsonObject. channel_url is set before any message is built, so the
         // message constructors read it from the payload, and addProperty replaces any value
         // already there.
         payload.addProperty("channel_url", channelUrl);
         String channelTypeValue;
         // A null channelType, or one whose value is null, falls back to the GROUP value, so
         // channel_type is never left out.
         if(channelType != null) {
            channelTypeValue = channelType.getValue();
         } else {
            channelTypeValue = null;
         }

         if(channelTypeValue == null) {
            channelTypeValue = ChannelType.GROUP.getValue();
         }

         payload.addProperty("channel_type", channelTypeValue);
         // An absent type gives null here. The method then passes the payload text to Logger5.e
         // and returns null without building anything.
         String typeName = JsonUtils2.getStringOrNull(payload, "type");
         Object message;
         if(typeName == null) {
            Logger5.e("createMessage() with unknown message type : " + payload);
            message = null;
         } else {
            message = this.createFromTypeName(context, channelManager, typeName, payload);
         }

         // The cast also passes a null through unchanged, so callers must handle a null result.
         return (BaseMessage3)message;
      }

      public final BaseMessage3 createFromTypeName(SessionState2 context, ChannelCacheManager channelManager, String messageType, JsonObject payload) {
         Intrinsics.checkNotNullParameter(context, "context");
         Intrinsics.checkNotNullParameter(channelManager, "channelManager");
         Intrinsics.checkNotNullParameter(messageType, "messageType");
         Intrinsics.checkNotNullParameter(payload, "payload");
         // An unrecognised name makes from return null, and the message is discarded below.
         MessageType type = MessageType.Companion.from(messageType);
         if(type == null) {
            Logger5.e("Discard a command: " + messageType);
            return null;
         } else {
            return this.createFromType(context, channelManager, type, payload);
         }
      }

      public final BaseMessage3 createFromType(SessionState2 context, ChannelCacheManager channelManager, MessageType messageType, JsonObject payload) {
         // Only the three shown enum constants build a message. Any other MessageType throws
         // NoWhenBranchMatchedException instead of returning null.
         switch(messageType) {
         case USER_MESSAGE:
            return (BaseMessage3)(new UserMessage(context, channelManager, payload));
         case FILE_MESSAGE:
            // The files array and the flag together decide between the multi-file and single-file
            // classes.
            JsonArray files = JsonUtils2.getJsonArrayOrNull(payload, "files");
            boolean isMultipleFilesMessage = JsonUtils2.getBooleanOrDefault(payload, "is_multiple_files_message", false);
            // The choice reads as (files has at least two entries) or flag. Two files with the
            // flag false gives MultipleFilesMessage, one file with the flag false gives
            // FileMessage2, and no files with the flag true gives MultipleFilesMessage.
            return files != null && files.size() >= 2 || isMultipleFilesMessage?(BaseMessage3)(new MultipleFilesMessage(context, channelManager, payload)):(BaseMessage3)(new FileMessage2(context, channelManager, payload));
         case ADMIN_MESSAGE:
            return (BaseMessage3)(new AdminMessage(context, channelManager, payload));
         default:
            throw new NoWhenBranchMatchedException();
         }
      }

      public final BaseMessage3 createFromCommand(SessionState2 context, ChannelCacheManager channelManager, Command command) {
         Intrinsics.checkNotNullParameter(context, "context");
         Intrinsics.checkNotNullParameter(channelManager, "channelManager");
         // A null command also fails instanceof, so it returns null rather than throwing.
         if(!(command instanceof ReceiveCommand)) {
            return null;
         }

         ReceiveCommand receiveCommand = (ReceiveCommand)command;
         // The command type's enum name is used as the message type string. It must therefore
         // match a name that MessageType.from accepts, or the command is discarded.
         BaseMessage3 message = this.createFromTypeName(context, channelManager, receiveCommand.getCommandType().name(), receiveCommand.getJson());
         if(message != null) {
            // Every message built from a received command is marked SUCCEEDED; a null result is
            // returned as is.
            message.setSendingStatus(MessageStatus2.SUCCEEDED);
         }

         return message;
      }

      /**
       * Builds an outgoing file message bound to the given channel. All four arguments are checked
       * for null before construction.
       */
      public final FileMessage2 createFileMessage(FileMessageCreateParams fileMessageParams, SessionState2 context, ChannelCacheManager channelManager, BaseChannel channel) {
         Intrinsics.checkNotNullParameter(fileMessageParams, "<this>");
         Intrinsics.checkNotNullParameter(context, "context");
         Intrinsics.checkNotNullParameter(channelManager, "channelManager");
         Intrinsics.checkNotNullParameter(channel, "channel");
         return new FileMessage2(context, channelManager, channel, fileMessageParams);
      }

      /**
       * Same pattern as createFileMessage, but for a message carrying several files.
       */
      public final MultipleFilesMessage createMultipleFilesMessage(MultipleFilesMessageCreateParams multipleFilesMessageParams, SessionState2 context, ChannelCacheManager channelManager, BaseChannel channel) {
         Intrinsics.checkNotNullParameter(multipleFilesMessageParams, "<this>");
         Intrinsics.checkNotNullParameter(context, "context");
         Intrinsics.checkNotNullParameter(channelManager, "channelManager");
         Intrinsics.checkNotNullParameter(channel, "channel");
         return new MultipleFilesMessage(context, channelManager, channel, multipleFilesMessageParams);
      }

      /**
       * Same pattern for a plain user message; the channel and params go straight to the
       * UserMessage constructor.
       */
      public final UserMessage createUserMessage(UserMessageCreateParams userMessageParams, SessionState2 context, ChannelCacheManager channelManager, BaseChannel channel) {
         Intrinsics.checkNotNullParameter(userMessageParams, "<this>");
         Intrinsics.checkNotNullParameter(context, "context");
         Intrinsics.checkNotNullParameter(channelManager, "channelManager");
         Intrinsics.checkNotNullParameter(channel, "channel");
         return new UserMessage(context, channelManager, channel, userMessageParams);
      }
   }
}
