/*
 * A message-list item holder that shows a message inside an embedded message list view and exposes
 * that view's chat and profile tabs by label.
 */
package app.core;

import java.util.Map;

public final class MessageListViewHolder extends BaseMessageViewHolder {
    public final MessageListBinding binding;

    public MessageListViewHolder(MessageListBinding messageListBinding, AdapterConfig adapterConfig) {
        super(messageListBinding.getRoot(), adapterConfig);
        Intrinsics.checkNotNullParameter(messageListBinding, "binding");
        Intrinsics.checkNotNullParameter(adapterConfig, "messageListUIParams");
        this.binding = messageListBinding;
    }

    @Override
    public void bindMessage(BaseChannel baseChannel, BaseMessage3 baseMessage3, AdapterConfig adapterConfig) {
        Intrinsics.checkNotNullParameter(baseChannel, "channel");
        Intrinsics.checkNotNullParameter(baseMessage3, "message");
        Intrinsics.checkNotNullParameter(adapterConfig, "messageListUIParams");
        // Applies the holder's inherited config rather than the adapterConfig argument, and does
        // so on every bind before the channel check.
        this.binding.messageList.setMessageUIConfig(this.config);
        // Only open-channel messages are bound; for any other channel type, only the config above
        // is applied.
        if (baseChannel instanceof OpenChannel) {
            this.binding.messageList.bindChannelMessage((OpenChannel) baseChannel, baseMessage3, adapterConfig);
        }
    }

    @Override
    public Map getTabs() {
        // The keys "Chat" and "Profile" map to the tab views inside the embedded list's own
        // binding.
        return MapUtils.mapOf(PairFactory2.pairOf("Chat", this.binding.messageList.getBinding().chatTab), PairFactory2.pairOf("Profile", this.binding.messageList.getBinding().profileTab));
    }
}
