/*
 * Binds video file messages of open channels into a generated view binding and exposes two named
 * sub-views for navigation. bindMessage always applies the base class UI config to the message
 * view, but binds the message only when the channel is an OpenChannel.
 */
package app.core;

import androidx.annotation.NonNull;

import java.util.Map;

public final class ChatMessageViewHolder extends BaseMessageViewHolder {
    public final OpenChannelVideoFileMessageViewBinding binding;

    /**
     * The parameter null checks run after super, which has already dereferenced binding.getRoot().
     */
    public ChatMessageViewHolder(@NonNull OpenChannelVideoFileMessageViewBinding binding, @NonNull AdapterConfig messageListUIParams) {
        super(binding.getRoot(), messageListUIParams);
        this.binding = binding;
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(messageListUIParams, "messageListUIParams");
    }

    @Override
    public void bindMessage(BaseChannel channel, BaseMessage3 message, @NonNull AdapterConfig messageListUIParams) {
        Intrinsics.checkNotNullParameter(channel, "channel");
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(messageListUIParams, "messageListUIParams");

        binding.messageView.setMessageUIConfig(uiParams);
        // Any other channel type leaves the view with only its UI config applied and no message
        // content.
        if (channel instanceof OpenChannel) {
            binding.messageView.bind((OpenChannel) channel, message, messageListUIParams);
        }
    }

    /**
     * Returns a map from the labels Chat and Profile to the matching views inside the message
     * view's binding.
     */
    @Override
    public Map getNavigationItems() {

        return MapUtils.mapOf(
                PairFactory2.pairOf("Chat", this.binding.messageView.getBinding().chat),
                PairFactory2.pairOf("Profile", this.binding.messageView.getBinding().profile)
                );




    }


}
