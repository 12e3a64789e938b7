/*
 * View holder that renders one message through the message view inside its binding, and reports no
 * extra message parameters.
 */
package app.core;

import java.util.Map;

public final class MessageViewHolder2 extends BaseMessageViewHolder {
    public final MessageViewBinding binding;

    public MessageViewHolder2(MessageViewBinding messageViewBinding, AdapterConfig adapterConfig) {
        // The super call reads binding.getRoot() before the null checks below run, so a null
        // binding fails there first.
        super(messageViewBinding.getRoot(), adapterConfig);
        Intrinsics.checkNotNullParameter(messageViewBinding, "binding");
        Intrinsics.checkNotNullParameter(adapterConfig, "messageListUIParams");
        this.binding = messageViewBinding;
    }

    @Override
    public void bindMessage(BaseChannel channel, BaseMessage3 message, AdapterConfig adapterConfig) {
        Intrinsics.checkNotNullParameter(channel, "channel");
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(adapterConfig, "messageListUIParams");
        // The view's UI config comes from the inherited uiParams field; the adapterConfig argument
        // is only null-checked here.
        binding.messageView.setMessageUIConfig(uiParams);
        binding.messageView.setMessage(message);
    }

    @Override
    public Map getMessageParams() {
        // This holder always reports an empty parameter map.
        Map<String, Object> emptyMap = MapUtils.emptyMap();
        return emptyMap;
    }
}
