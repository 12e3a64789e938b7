/*
 * Lists the kinds of chat update, each carrying a fixed boolean that isFromEvent() reads back, so
 * callers can branch on the flag instead of naming constants.
 */
package app.core;

public enum ChatEventType {
    /**
     * The changelog, fill and refresh kinds carry false.
     */
    MESSAGE_CHANGELOG(false),
    MESSAGE_FILL(false),
    CHANNEL_REFRESH(false),
    CHANNEL_CHANGELOG(false),
    POLL_CHANGELOG(false),

    /**
     * Most EVENT_ constants carry true; the exceptions are EVENT_CHANNEL_CSAT_SUBMITTED,
     * EVENT_CHANNEL_CONVERSATION_HANDEDOFF, EVENT_NOTIFICATION_MESSAGE_STATUS_UPDATED and
     * EVENT_MESSAGE_FEEDBACK_UPDATED.
     */
    EVENT_MESSAGE_SENT(true),
    EVENT_MESSAGE_RECEIVED(true),
    EVENT_MESSAGE_UPDATED(true),
    EVENT_MESSAGE_DELETED(true),

    /**
     * All four local message states carry false.
     */
    LOCAL_MESSAGE_PENDING_CREATED(false),
    LOCAL_MESSAGE_FAILED(false),
    LOCAL_MESSAGE_CANCELED(false),
    LOCAL_MESSAGE_RESEND_STARTED(false),

    EVENT_REACTION_UPDATED(true),

    EVENT_THREAD_INFO_UPDATED(true),

    EVENT_POLL_UPDATED(true),
    EVENT_POLL_VOTED(true),

    EVENT_MENTION(true),

    EVENT_CHANNEL_CHANGED(true),
    EVENT_CHANNEL_MEMBER_COUNT_CHANGED(true),
    EVENT_CHANNEL_FROZEN(true),
    EVENT_CHANNEL_UNFROZEN(true),
    EVENT_CHANNEL_HIDDEN(true),
    EVENT_CHANNEL_DELETED(true),
    EVENT_CHANNEL_METADATA_CREATED(true),
    EVENT_CHANNEL_METADATA_UPDATED(true),
    EVENT_CHANNEL_METADATA_DELETED(true),
    EVENT_CHANNEL_METACOUNTER_CREATED(true),
    EVENT_CHANNEL_METACOUNTER_UPDATED(true),
    EVENT_CHANNEL_METACOUNTER_DELETED(true),
    /**
     * These two carry false despite the EVENT_ prefix, so grouping constants by name would
     * misclassify them.
     */
    EVENT_CHANNEL_CSAT_SUBMITTED(false),
    EVENT_CHANNEL_CONVERSATION_HANDEDOFF(false),

    EVENT_OPERATOR_UPDATED(true),
    EVENT_TYPING_STATUS_UPDATED(true),
    EVENT_READ_STATUS_UPDATED(true),
    EVENT_USER_MARKED_READ(true),
    EVENT_USER_MARKED_UNREAD(true),
    EVENT_DELIVERY_STATUS_UPDATED(true),

    EVENT_USER_RECEIVED_INVITATION(true),
    EVENT_USER_DECLINED_INVITATION(true),
    EVENT_USER_JOINED(true),
    EVENT_USER_MUTED(true),
    EVENT_USER_UNMUTED(true),
    EVENT_USER_LEFT(true),
    EVENT_USER_BANNED(true),
    EVENT_USER_UNBANNED(true),

    EVENT_PINNED_MESSAGE_UPDATED(true),
    EVENT_NOTIFICATION_MESSAGE_STATUS_UPDATED(false),
    EVENT_MESSAGE_FEEDBACK_UPDATED(false);

    /**
     * Set once per constant by the enum constructor and never changed afterwards.
     */
    private final boolean isFromEvent;

    ChatEventType(boolean isFromEvent) {
        this.isFromEvent = isFromEvent;
    }

    public final boolean isFromEvent() {
        return this.isFromEvent;
    }
}
