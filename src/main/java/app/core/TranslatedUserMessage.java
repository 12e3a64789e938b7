/*
 * A user-message command that adds target translation languages, a silent flag, a
 * mentioned-message template and an extra CommandHandler to the base message fields. f serializes
 * it by extending the base JSON object with these fields, and i exposes the handler.
 */
package app.core;

import com.google.gson.JsonObject;
import com.sendbird.android.message.MessageMetaArray;

import java.util.List;

public final class TranslatedUserMessage extends app.core.Ay3 {
    public final String mentionedTemplate;
    public final List<String> targetLangs;
    public final boolean silent;
    public final CommandHandler extras;

    public TranslatedUserMessage(String requestId, long timestamp, String channelUrl, String message, String senderId,
            String senderName, MessageRecipient sender, String mentionedTemplate, List mentionedUserIds,
            MessagePayload payload, List metaArrays, List targetLangs, boolean silent,
            CriticalAlertOptions alertOptions, Long updatedAt, boolean isEdited, boolean isDeleted,
            CommandHandler extras, int mask, DefaultConstructorMarker marker) {
        // Each set mask bit replaces an argument with its default. Bit 0x1000 forces silent to
        // false and bit 0x20000 forces extras to null. For example, mask 0x21000 applies both, and
        // mask 0 keeps every argument.
        this(requestId, timestamp, channelUrl, message, senderId, senderName, sender, mentionedTemplate,
                mentionedUserIds, payload, metaArrays, targetLangs, (mask & 0x1000) != 0 ? false : silent,
                alertOptions, updatedAt, isEdited, isDeleted, (mask & 0x20000) != 0 ? null : extras);
    }

    public TranslatedUserMessage(String requestId, long timestamp, String channelUrl, String message,
            String senderId, String senderName, MessageRecipient sender, String mentionedTemplate,
            List<String> mentionedUserIds, MessagePayload payload, List<MessageMetaArray> metaArrays,
            List<String> targetLangs, boolean silent, CriticalAlertOptions alertOptions, Long updatedAt,
            boolean isEdited, boolean isDeleted, CommandHandler extras) {
        // The command code is fixed to MESG. The superclass receives message before timestamp,
        // which is a different order than this constructor takes them, and null as its final
        // argument.
        super(CommandCode.MESG, requestId, message, timestamp, channelUrl, senderId, senderName, sender,
                mentionedUserIds, payload, metaArrays, alertOptions, isEdited, isDeleted, updatedAt, null);
        this.mentionedTemplate = mentionedTemplate;
        this.targetLangs = targetLangs;
        this.silent = silent;
        this.extras = extras;
    }

    public final boolean isSilent() {
        return this.silent;
    }

    @Override
    public JsonObject f() {
        // The object returned by o() is extended in place and returned, so the added keys sit
        // alongside whatever o() put there.
        JsonObject jsonObject = o();
        JsonUtils2.putList(jsonObject, "target_langs", this.targetLangs);
        final class SilentSupplier extends LambdaBase implements Function0 {
            @Override
            public final Boolean invoke() {
                return TranslatedUserMessage.this.isSilent();
            }

            public SilentSupplier() {
                super(0);
            }
        }
        // The value and a supplier reading isSilent are both passed to putIf. The supplier is an
        // inner class, so it holds a reference to this message.
        JsonUtils2.putIf(jsonObject, "silent", Boolean.valueOf(this.silent), new SilentSupplier());
        JsonUtils2.putString(jsonObject, "mentioned_message_template", this.mentionedTemplate);
        return jsonObject;
    }

    @Override
    public CommandHandler i() {
        return this.extras;
    }
}
