/*
 * Binds a user message that carries a form into a form card view and forwards the card's submit
 * clicks to a listener. bind gives the card the holder's UI config and the message, then installs
 * a click handler that calls onFormSubmit with the message and form captured at bind time.
 * onFormSubmit reads the listener field at click time, so setListener may be called before or
 * after bind.
 */
package app.core;

import android.view.View;

import java.util.Map;

public final class FormMessageViewHolder extends BaseMessageViewHolder {

    public final FormMessageBinding binding;

    /**
     * Null means submit clicks are ignored.
     */
    public ToggleListener listener;

    public FormMessageViewHolder(FormMessageBinding binding, AdapterConfig messageListUIParams) {
        super(binding.getRoot(),messageListUIParams);

        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(messageListUIParams, "messageListUIParams");
        this.binding = binding;
    }

    @Override
    public void bind(BaseChannel channel, final BaseMessage3 message,  AdapterConfig messageListUIParams) {
        MessageForm form;

        Intrinsics.checkNotNullParameter(channel, "channel");
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(messageListUIParams, "messageListUIParams");
        // Non-user messages and user messages without a form return early without touching the
        // card, so it keeps whatever an earlier bind set on it.
        if (!(message instanceof UserMessage) || (form = message.getForm()) == null) {
            return;
        }
        this.binding.formCard.setMessageUIConfig(this.messageUIConfig);
        this.binding.formCard.bindMessage(message, messageListUIParams);

        this.binding.formCard.setSubmitButtonClickListener(view -> FormMessageViewHolder.onFormSubmit(FormMessageViewHolder.this, message, form, view));
    }

    public static final void onFormSubmit(FormMessageViewHolder this$0, BaseMessage3 message, MessageForm $form, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");

        Intrinsics.checkNotNullParameter(message, "$message");
        Intrinsics.checkNotNullParameter($form, "$form");
        ToggleListener listener = this$0.listener;

        if (listener != null) {
            listener.onSubmit(message, $form);
        }
    }

    public final void setListener(ToggleListener listener) {
        this.listener = listener;
    }

    @Override
    public Map getExtraProperties() {
        // Form messages expose no extra properties, so an empty map is returned.
        return MapUtils.emptyMap();
    }
}
