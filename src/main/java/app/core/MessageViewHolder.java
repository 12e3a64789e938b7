package app.core;

import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class MessageViewHolder extends BaseMessageViewHolder {
    public final OpenChannelImageFileMessageBinding binding;

    public MessageViewHolder(OpenChannelImageFileMessageBinding openChannelImageFileMessageBinding, AdapterConfig messageListUIParams) {
        super(openChannelImageFileMessageBinding.getRoot(), messageListUIParams);
        Intrinsics.checkNotNullParameter(openChannelImageFileMessageBinding, "binding");
        Intrinsics.checkNotNullParameter(messageListUIParams, "messageListUIParams");
        this.binding = openChannelImageFileMessageBinding;
    }

    @Override
    public void bindMessage(BaseChannel channel, BaseMessage3 baseMessage, AdapterConfig messageListUIParams) {
        Intrinsics.checkNotNullParameter(channel, "channel");
        Intrinsics.checkNotNullParameter(baseMessage, "message");
        Intrinsics.checkNotNullParameter(messageListUIParams, "messageListUIParams");
        this.binding.messageView.setMessageUIConfig(messageUIConfig);
        if (channel instanceof OpenChannel) {
            this.binding.messageView.bind((OpenChannel) channel, baseMessage, messageListUIParams);
        }
    }

    @Override
    public Map getTabs() {
        // Tab names are the map keys; callers look views up by "Chat" and "Profile".
        return MapUtils.mapOf(PairFactory2.pairOf("Chat", this.binding.messageView.getBinding().chatView), PairFactory2.pairOf("Profile", this.binding.messageView.getBinding().profileView));
    }
}
