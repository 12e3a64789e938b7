/*
 * Chooses and builds view holders for chat messages. getViewType sorts a message into a ViewType
 * using its template status, channel type and form, class, mime type and whether the current user
 * sent it. getViewTypeId exposes that type's int value. createViewHolder inflates a distinct
 * layout binding for each type. createBaseViewHolder covers fewer types with open-channel layouts
 * and sends the rest to the user-message layout. The two factories map several of the same types
 * to different holders, so a new type must be added to each switch that should show it.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.ViewGroup;

public class MessageViewHolderFactory {
    public static BaseMessageViewHolder createBaseViewHolder(
            LayoutInflater layoutInflater,
            ViewGroup parent,
            ViewType viewType,
            AdapterConfig config) {
        // The "me" and "other" variants of image, video and generic file messages share one holder
        // and layout here, unlike in createViewHolder.
        switch (viewType) {
            case VIEW_TYPE_ADMIN_MESSAGE:
                return new OpenChannelAdminMessageViewHolder(
                        AdminMessageBinding.inflate(layoutInflater, parent, false),
                        config);

            case VIEW_TYPE_FILE_MESSAGE_IMAGE_ME:
            case VIEW_TYPE_FILE_MESSAGE_IMAGE_OTHER:
                return new MessageViewHolder(
                        OpenChannelImageFileMessageBinding.inflate(layoutInflater, parent, false),
                        config);
            case VIEW_TYPE_FILE_MESSAGE_VIDEO_ME:
            case VIEW_TYPE_FILE_MESSAGE_VIDEO_OTHER:
                return new ChatMessageViewHolder(
                        OpenChannelVideoFileMessageViewBinding.inflate(layoutInflater, parent, false),
                        config);
            case VIEW_TYPE_FILE_MESSAGE_ME:
            case VIEW_TYPE_FILE_MESSAGE_OTHER:
                return new OpenChannelFileMessageViewHolder(
                        OpenChannelFileMessageBinding.inflate(layoutInflater, parent, false),
                        config);
            case VIEW_TYPE_TIME_LINE:
                return new MessageViewHolder2(
                        MessageViewBinding.inflate(layoutInflater, parent, false),
                        config);

            // Every type not listed, including user messages, typing indicators and forms, falls
            // back to the open-channel user message layout.
            default:
                return new MessageListViewHolder(
                        OpenChannelUserMessageBinding.inflate(layoutInflater, parent, false),
                        config);
        }
    }


    public static BaseMessageViewHolder createViewHolder(
            LayoutInflater layoutInflater,
            ViewGroup parent,
            ViewType viewType,
            AdapterConfig config) {
        switch (viewType) {
            case VIEW_TYPE_ADMIN_MESSAGE:
                // The caller's config is ignored for admin messages; a fresh one built with
                // setEnabled(false) is passed instead.
                return new AdminMessageViewHolder(
                        AdminMessageViewBinding.inflate(layoutInflater, parent, false),
                        new AdapterConfig.Builder()
                                .setEnabled(false)
                                .build());

            case VIEW_TYPE_USER_MESSAGE_ME:
                return new MessageReactionHolder(
                        MyUserMessageBinding.inflate(layoutInflater, parent, false),
                        config);
            case VIEW_TYPE_USER_MESSAGE_OTHER:
                return new ClickableViewHolder(
                        OtherUserMessageBinding.inflate(layoutInflater, parent, false),
                        config);
            case VIEW_TYPE_MULTIPLE_FILES_MESSAGE_ME:
                return new MyMultipleFilesMessageViewHolder(
                        MyMultipleFilesMessageBinding.inflate(layoutInflater, parent, false),
                        config);
            case VIEW_TYPE_MULTIPLE_FILES_MESSAGE_OTHER:
                return new OtherMultipleFilesMessageViewHolder(
                        OtherMultipleFilesMessageBinding.inflate(layoutInflater, parent, false),
                        config);
            case VIEW_TYPE_PARENT_MESSAGE_INFO:
                // This is the only holder built without a config.
                return new ParentMessageInfoViewHolder(
                        ParentMessageInfoBinding.inflate(layoutInflater, parent, false));
            case VIEW_TYPE_FILE_MESSAGE_IMAGE_ME:
                return new MyImageFileMessageViewHolder(
                        MyImageFileMessageBinding.inflate(layoutInflater, parent, false),
                        config);
            case VIEW_TYPE_FILE_MESSAGE_IMAGE_OTHER:
                return new OtherImageFileMessageViewHolder(
                        OtherImageFileMessageBinding.inflate(layoutInflater, parent, false),
                        config);
            case VIEW_TYPE_FILE_MESSAGE_VIDEO_ME:
                return new MyVideoFileMessageViewHolder(
                        MyVideoFileMessageBinding.inflate(layoutInflater, parent, false),
                        config);
            case VIEW_TYPE_FILE_MESSAGE_VIDEO_OTHER:
                return new OtherVideoFileMessageViewHolder(
                        OtherVideoFileMessageBinding.inflate(layoutInflater, parent, false),
                        config);
            case VIEW_TYPE_FILE_MESSAGE_ME:
                return new MyFileMessageViewHolder(
                        MyFileMessageBinding.inflate(layoutInflater, parent, false),
                        config);
            case VIEW_TYPE_FILE_MESSAGE_OTHER:
                return new OtherFileMessageViewHolder(
                        OtherFileMessageBinding.inflate(layoutInflater, parent, false),
                        config);
            case VIEW_TYPE_VOICE_MESSAGE_ME:
                return new MyVoiceMessageViewHolder(
                        MyVoiceMessageViewBinding.inflate(layoutInflater, parent, false),
                        config);
            case VIEW_TYPE_VOICE_MESSAGE_OTHER:
                return new OtherVoiceMessageViewHolder(
                        VoiceMessageBinding3.inflate(layoutInflater, parent, false),
                        config);
            case VIEW_TYPE_TIME_LINE:
                return new MessageViewHolder2(
                        MessageViewBinding.inflate(layoutInflater, parent, false),
                        config);
            case VIEW_TYPE_TYPING_INDICATOR:
                return new TypingIndicatorViewHolder(TypingIndicatorMessageViewBinding.inflate(layoutInflater,
                        parent,
                        false),
                        config);
            case VIEW_TYPE_FORM_TYPE_MESSAGE:
                return new FormMessageViewHolder(
                        FormMessageBinding.inflate(layoutInflater, parent, false),
                        config);
            case VIEW_TYPE_TEMPLATE_MESSAGE_OTHER:
                return new ItemViewHolder2(
                        OtherTemplateMessageBinding.inflate(layoutInflater, parent, false),
                        config);
            // Types without a case land here. VIEW_TYPE_UNKNOWN_MESSAGE_ME reuses the layout for
            // the sender's own user messages, and every other type, including
            // VIEW_TYPE_UNKNOWN_MESSAGE_OTHER, gets the other-user layout.
            default:
                if (viewType == ViewType.VIEW_TYPE_UNKNOWN_MESSAGE_ME) {
                    return new MessageReactionHolder(
                            MyUserMessageBinding.inflate(layoutInflater, parent, false),
                            config);
                } else {
                    return new ClickableViewHolder(
                            OtherUserMessageBinding.inflate(layoutInflater, parent, false),
                            config);
                }
        }
    }

    public static ViewType getViewType(final BaseMessage3 message) {
        TemplateStatus templateStatus = MessageUtils2.getTemplateStatus(message);

        // The template check comes before every class check. CACHED, LOADING and both failure
        // states use the template layout. NOT_APPLICABLE becomes unknown-other whoever sent it.
        // Any other status falls through to the checks below.
        if (MessageUtils2.isTemplateMessage(message) && templateStatus != null) {
            switch (templateStatus) {
                case CACHED:
                case LOADING:
                case FAILED_TO_FETCH:
                case FAILED_TO_PARSE:
                    return ViewType.VIEW_TYPE_TEMPLATE_MESSAGE_OTHER;
                case NOT_APPLICABLE:
                    return ViewType.VIEW_TYPE_UNKNOWN_MESSAGE_OTHER;
                default:
                    break;
            }
        }
        // The form check runs before the class checks, so a message with a form in a GROUP channel
        // gets the form layout whatever its class. In other channel types the form is ignored.
        if (message.getChannelType() == ChannelType.GROUP &&
                message.getForm() != null) {
            return ViewType.VIEW_TYPE_FORM_TYPE_MESSAGE;
        } else if (message instanceof UserMessage) {
            if (MessageFilter.isMine(message)) {
                return ViewType.VIEW_TYPE_USER_MESSAGE_ME;
            } else {
                return ViewType.VIEW_TYPE_USER_MESSAGE_OTHER;
            }
        } else if (message instanceof FileMessage2) {
            FileMessage2 fileMessage = (FileMessage2) message;
            // Lowercasing lets prefix checks match mixed-case types. For example, "image/svg+xml"
            // starts with "image" and contains "svg", so it is shown as a generic file rather than
            // an image.
            String mimeType = fileMessage.getMimeType().toLowerCase();
            // The voice check comes before the mime checks, so a voice message gets the voice
            // layout even if its mime type is audio or anything else.
            if (MessageFilter.isVoiceMessage(fileMessage)) {
                if (MessageFilter.isMine(message)) {
                    return ViewType.VIEW_TYPE_VOICE_MESSAGE_ME;
                } else {
                    return ViewType.VIEW_TYPE_VOICE_MESSAGE_OTHER;
                }
            } else if (mimeType.startsWith("image")) {
                if (mimeType.contains("svg")) {
                    if (MessageFilter.isMine(message)) {
                        return ViewType.VIEW_TYPE_FILE_MESSAGE_ME;
                    } else {
                        return ViewType.VIEW_TYPE_FILE_MESSAGE_OTHER;
                    }
                } else {
                    if (MessageFilter.isMine(message)) {
                        return ViewType.VIEW_TYPE_FILE_MESSAGE_IMAGE_ME;
                    } else {
                        return ViewType.VIEW_TYPE_FILE_MESSAGE_IMAGE_OTHER;
                    }
                }
            } else if (mimeType.startsWith("video")) {
                if (MessageFilter.isMine(message)) {
                    return ViewType.VIEW_TYPE_FILE_MESSAGE_VIDEO_ME;
                } else {
                    return ViewType.VIEW_TYPE_FILE_MESSAGE_VIDEO_OTHER;
                }
            } else if (MessageFilter.isMine(message)) {
                return ViewType.VIEW_TYPE_FILE_MESSAGE_ME;
            } else {
                return ViewType.VIEW_TYPE_FILE_MESSAGE_OTHER;
            }
        } else if (message instanceof MultipleFilesMessage
                && MultipleFilesMessages.canDisplay((MultipleFilesMessage) message)) {
            if (MessageFilter.isMine(message)) {
                return ViewType.VIEW_TYPE_MULTIPLE_FILES_MESSAGE_ME;
            } else {
                return ViewType.VIEW_TYPE_MULTIPLE_FILES_MESSAGE_OTHER;
            }
        } else if (message instanceof AnchoredMessage) {
            return ViewType.VIEW_TYPE_TIME_LINE;

        } else if (message instanceof AdminMessage) {
            return ViewType.VIEW_TYPE_ADMIN_MESSAGE;

        } else if (message instanceof TypingIndicatorMessage) {
            return ViewType.VIEW_TYPE_TYPING_INDICATOR;

        }
        // Messages no branch matched are split only by sender into the two unknown types.
        if (MessageFilter.isMine(message)) {
            return ViewType.VIEW_TYPE_UNKNOWN_MESSAGE_ME;
        }
        return ViewType.VIEW_TYPE_UNKNOWN_MESSAGE_OTHER;
    }

    public static int getViewTypeId(final BaseMessage3 message) {
        // Returns the int form that adapters use, derived from the same rules as getViewType.
        return getViewType(message).getValue();
    }

}
