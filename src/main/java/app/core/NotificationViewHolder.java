/*
 * Chat list view holder for notification rows: it keeps the binding whose root view it hands to
 * the superclass, and bind forwards the channel, message and style to the binding's
 * notificationView through its l method.
 */
package app.core;

public final class NotificationViewHolder extends ChatViewHolderBase
{
    public final ChatNotificationBinding binding;

    public NotificationViewHolder(ChatNotificationBinding binding2) {
        super(binding2.getRoot());
        Intrinsics.checkNotNullParameter(binding2, "binding");
        binding = binding2;
    }

    @Override
    public void bind(final GroupChannel channel, final BaseMessage3 message, final ComponentStyle componentStyle) {
        Intrinsics.checkNotNullParameter(channel, "channel");
        Intrinsics.checkNotNullParameter(message, "message");
        // componentStyle gets no null check, so a null style is passed on as is.
        binding.notificationView.l(channel, message, componentStyle);
    }

    public final ChatNotificationBinding getBinding() {
        return binding;
    }
}
