/*
 * Chat view holder whose item view is the binding's root view; binding a message delegates drawing
 * to the binding's messageView with the host style.
 */
package app.core;

public final class TimelineMessageHolder extends ChatViewHolderBase {
    public final MessageViewBinding binding;

    public TimelineMessageHolder(MessageViewBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    @Override
    public void bindMessage(GroupChannel channel, BaseMessage3 message, ComponentStyle hostStyle) {
        this.binding.messageView.drawMessage(message, hostStyle);
    }
}
