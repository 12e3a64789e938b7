/*
 * Builds and drives a message input view. onCreateView restores an InputConfig from saved state,
 * creates a MessageInputView styled from it and routes the view's callbacks back into this
 * controller. For the Dialog keyboard type it returns the view wrapped in a DialogInputWrapper.
 * Each callback goes to the listener registered through the matching setter and is dropped when
 * none is set. setInputState, setInputMode and refresh do nothing until onCreateView has stored
 * inputView. Once it exists, setInputState, setEditMode and refresh recompute the hint and enabled
 * state from the channel's frozen flag, the current user's operator status and editMode.
 */
package app.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

public class MessageInputController {
    public TextChangeListener onEditModeTextChangedListener;
    public View.OnClickListener onEditCancelClickListener;
    public View.OnClickListener onEditSaveClickListener;
    public View.OnClickListener onAddClickListener;
    public PairChangeListener onInputModeChangedListener;
    public TextChangeListener onInputTextChangedListener;
    public View.OnClickListener onSendClickListener;
    /**
     * Read mainly when the view is created, so later changes do not reach an existing view, except
     * the hint and sendEnabled, which updateHint reads again.
     */
    public final InputConfig inputConfig = new InputConfig();
    /**
     * Null until onCreateView runs; the input methods below return early while it is null.
     */
    public MessageInputView inputView;
    /**
     * Set by setEditMode; while true, input counts as not allowed and the hint becomes the
     * disabled text.
     */
    public boolean editMode;

    public View getView() {
        return inputView;
    }

    /**
     * Returns null rather than throwing when the view has not been created yet.
     */
    public EditText getInputEditText() {
        if (inputView == null) return null;
        return inputView.getInputEditText();
    }

    // ##################################################################################################################
    // # Event handlers
    // ##################################################################################################################

    public void onEditCancelClick(View v) {
        // Each handler below forwards to its listener field and does nothing when that field is
        // null.
        if (onEditCancelClickListener != null) {
            onEditCancelClickListener.onClick(v);
        }
    }

    public void onEditSaveClick(View v) {
        if (onEditSaveClickListener != null) {
            onEditSaveClickListener.onClick(v);
        }
    }

    public void onInputModeChanged(
            MessageInputView.InputMode prevInputMode,
            MessageInputView.InputMode currentInputMode
    ) {
        if (onInputModeChangedListener != null) {
            onInputModeChangedListener.onPairChanged(prevInputMode, currentInputMode);
        }
    }

    public void onAddClick(View v) {
        if (onAddClickListener != null) {
            onAddClickListener.onClick(v);
        }
    }

    public void onEditModeTextChanged(CharSequence s, int start, int before, int count) {
        if (onEditModeTextChangedListener != null) {
            onEditModeTextChangedListener.onTextChanged(s, start, before, count);
        }
    }

    public void onSendClick(View v) {
        if (onSendClickListener != null) {
            onSendClickListener.onClick(v);
        }
    }

    public void onInputTextChanged(CharSequence s, int start, int before, int count) {
        if (onInputTextChangedListener != null) {
            onInputTextChangedListener.onTextChanged(s, start, before, count);
        }
    }

    // ##################################################################################################################
    // # init, restore data, update
    // ##################################################################################################################

    public View onCreateView(final Context context, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Saved state is applied before the view is built, so restored values override ones set
        // earlier through the InputConfig setters.
        if (savedInstanceState != null) {
            inputConfig.restoreFrom(context, savedInstanceState);
        }

        // Create MessageInputView and configuration
        final MessageInputView messageInputView = new MessageInputView(context, null, AttrRes2.messageInputStyle);

        // Each optional setting is applied only when non-null, leaving whatever the view was
        // created with otherwise.
        if (InputConfig.getAddImageDrawable(inputConfig) != null) {
            messageInputView.setAddImageDrawable(InputConfig.getAddImageDrawable(inputConfig));
        }

        if (InputConfig.getAddImageButtonTint(inputConfig) != null) {
            messageInputView.setAddImageButtonTint(InputConfig.getAddImageButtonTint(inputConfig));
        }

        if (InputConfig.getSendImageDrawable(inputConfig) != null) {
            messageInputView.setSendImageDrawable(InputConfig.getSendImageDrawable(inputConfig));
        }

        if (InputConfig.getSendImageButtonTint(inputConfig) != null) {
            messageInputView.setSendImageButtonTint(InputConfig.getSendImageButtonTint(inputConfig));
        }

        if (InputConfig.getInputHint(inputConfig) != null) {
            messageInputView.setInputTextHint(InputConfig.getInputHint(inputConfig));
        }

        // Copies the view's current hint back into the config, so a hint that came from the view's
        // style is kept and later reused by updateHint.
        inputConfig.setInputHint(messageInputView.getInputTextHint());
        if (InputConfig.getInputText(inputConfig) != null) {
            messageInputView.setInputText(InputConfig.getInputText(inputConfig));
        }

        if (InputConfig.getMessageUiConfig(inputConfig) != null) {
            messageInputView.applyTextUiConfig(InputConfig.getMessageUiConfig(inputConfig));
        }

        // The add button is hidden with GONE when addButtonVisible is false; the send button is
        // only forced visible here, never hidden, and the flag is also passed to
        // setShowSendButtonAlways.
        messageInputView.setAddButtonVisibility(InputConfig.isAddButtonVisible(inputConfig) ? View.VISIBLE : View.GONE);
        if (InputConfig.isSendButtonAlwaysVisible(inputConfig)) {
            messageInputView.setSendButtonVisibility(View.VISIBLE);
        }
        messageInputView.setShowSendButtonAlways(InputConfig.isSendButtonAlwaysVisible(inputConfig));
        // Method references read the listener fields when an event fires, so listener setters may
        // be called before or after this point.
        messageInputView.setOnSendClickListener(this::onSendClick);
        messageInputView.setOnAddClickListener(this::onAddClick);
        messageInputView.setOnEditCancelClickListener(this::onEditCancelClick);
        messageInputView.setOnEditSaveClickListener(this::onEditSaveClick);
        messageInputView.setOnInputTextChangedListener(this::onInputTextChanged);
        messageInputView.setOnEditModeTextChangedListener(this::onEditModeTextChanged);
        messageInputView.setOnInputModeChangedListener(this::onInputModeChanged);

        // Stored before the Dialog branch, so inputView and getView always refer to the inner
        // MessageInputView, even when the wrapper is returned.
        this.inputView = messageInputView;

        if (InputConfig.getKeyboardType(inputConfig) == KeyboardType.Dialog) {
            final DialogInputWrapper proxy = new DialogInputWrapper(context);
            proxy.setInputView(messageInputView);
            return proxy;
        }

        return messageInputView;
    }

    public void setInputState(BaseMessage3 editTargetMessage, OpenChannel openChannel, String inputText) {
        if (this.inputView == null) return;

        // In EDIT mode the text is taken from the edited message, or left as is if that message is
        // null, inputText is ignored and the keyboard is shown. Otherwise inputText replaces the
        // text and the cursor moves to its end; for example, "hi" puts the selection at 2.
        MessageInputView.InputMode prevInputMode = inputView.getInputMode();
        if (MessageInputView.InputMode.EDIT == prevInputMode) {
            if (editTargetMessage != null) {
                this.inputView.setInputText(editTargetMessage.getMessage());
            }
            inputView.showKeyboard();
        } else {
            inputView.setInputText(inputText);
            final CharSequence s = inputView.getInputText();
            if (s != null) {
                inputView.getInputEditText().setSelection(s.length());
            }
        }

        // update hint text
        updateHint(inputView, openChannel);
    }

    public void setInputMessage(BaseMessage3 editTargetMessage, OpenChannel openChannel) {
        // Passes an empty string, so outside EDIT mode the input is cleared.
        setInputState(editTargetMessage, openChannel, "");
    }

    public void setInputMode(MessageInputView.InputMode inputMode) {
        if (inputView == null) return;

        this.inputView.setInputMode(inputMode);
    }

    public void setEditMode(OpenChannel openChannel, boolean enableEditing) {
        // Stored even when no view exists yet, because isInputAllowed reads the field directly.
        this.editMode = enableEditing;
        if (inputView == null) {
            return;
        }

        updateHint(inputView, openChannel);
    }

    public void refresh(OpenChannel openChannel) {
        if (inputView == null) {
            return;
        }

        updateHint(inputView, openChannel);
    }

    /**
     * Needs a non-null channel. The view is enabled only when isInputEnabled holds. The hint is
     * chosen in priority order: the edit-mode disabled text, then the frozen text when the channel
     * is frozen and the user is not an operator, else the configured hint, which may be null.
     */
    public final void updateHint(MessageInputView view, OpenChannel openChannel) {
        boolean operatorFilter = openChannel.isOperator(AppContainer3.getCurrentUser());
        boolean mutedFilter = openChannel.isFrozen() && !operatorFilter;
        view.setEnabled(isInputEnabled(openChannel));

        final Context context = view.getContext();
        String hintText = null;

        if (InputConfig.getInputHint(inputConfig) != null) {
            hintText = InputConfig.getInputHint(inputConfig);
        }

        if (this.editMode) {
            hintText = context.getString(MentionLimitString.inputHintDisabled);
        } else if (mutedFilter) {
            hintText = context.getString(MentionLimitString.inputHintFrozen);
        }
        Logger6.d("++ hint text : " + hintText);
        view.setInputTextHint(hintText);
    }

    /**
     * True only when input is allowed and sendEnabled is set; for example, an operator in a frozen
     * channel still gets false when sendEnabled is false.
     */
    public final boolean isInputEnabled(OpenChannel openChannel) {
        return isInputAllowed(openChannel) && InputConfig.isSendEnabled(inputConfig);
    }

    /**
     * Operators bypass the frozen state, while edit mode blocks input for everyone; editMode false
     * with an unfrozen channel, or with an operator user, gives true.
     */
    public final boolean isInputAllowed(OpenChannel openChannel) {
        boolean operatorFilter = openChannel.isOperator(AppContainer3.getCurrentUser());
        boolean mutedFilter = openChannel.isFrozen();

        return !this.editMode && !(mutedFilter && !operatorFilter);
    }

    // ##################################################################################################################
    // # Set listener methods
    // ##################################################################################################################

    public void setOnSendClickListener(View.OnClickListener onSendClickListener) {
        this.onSendClickListener = onSendClickListener;
    }

    public void setOnInputTextChangedListener(TextChangeListener onInputTextChangedListener) {
        this.onInputTextChangedListener = onInputTextChangedListener;
    }

    public void setOnInputModeChangedListener(PairChangeListener onInputModeChangedListener) {
        this.onInputModeChangedListener = onInputModeChangedListener;
    }

    public void setOnAddClickListener(View.OnClickListener onAddClickListener) {
        this.onAddClickListener = onAddClickListener;
    }

    public void setOnEditModeTextChangedListener(TextChangeListener onEditModeTextChangedListener) {
        this.onEditModeTextChangedListener = onEditModeTextChangedListener;
    }

    public void setOnEditSaveClickListener(View.OnClickListener onEditSaveClickListener) {
        this.onEditSaveClickListener = onEditSaveClickListener;
    }

    public void setOnEditCancelClickListener(View.OnClickListener onEditCancelClickListener) {
        this.onEditCancelClickListener = onEditCancelClickListener;
    }

    /**
     * Settings holder read through static accessors; by default the add button is visible, sending
     * is enabled, the send button is not forced visible and the keyboard type is Plane.
     */
    public static class InputConfig {
        public Drawable addImageDrawable;
        public Drawable sendImageDrawable;

        public ColorStateList addImageButtonTint;
        public ColorStateList sendImageButtonTint;

        public String inputHint;
        public String inputText;

        public boolean addButtonVisible = true;
        public boolean sendButtonAlwaysVisible = false;
        public boolean sendEnabled = true;

        public InputTextUiConfig messageUiConfig;

        public KeyboardType keyboardType = KeyboardType.Plane;

        public static Drawable getAddImageDrawable(InputConfig o) {
            return o.addImageDrawable;
        }

        public static ColorStateList getAddImageButtonTint(InputConfig o) {
            return o.addImageButtonTint;
        }

        public static boolean isSendEnabled(InputConfig o) {
            return o.sendEnabled;
        }

        public static Drawable getSendImageDrawable(InputConfig o) {
            return o.sendImageDrawable;
        }

        public static ColorStateList getSendImageButtonTint(InputConfig o) {
            return o.sendImageButtonTint;
        }

        public static String getInputHint(InputConfig o) {
            return o.inputHint;
        }

        public static String getInputText(InputConfig o) {
            return o.inputText;
        }

        public static InputTextUiConfig getMessageUiConfig(InputConfig o) {
            return o.messageUiConfig;
        }

        public static boolean isAddButtonVisible(InputConfig o) {
            return o.addButtonVisible;
        }

        public static boolean isSendButtonAlwaysVisible(InputConfig o) {
            return o.sendButtonAlwaysVisible;
        }

        public static KeyboardType getKeyboardType(InputConfig o) {
            return o.keyboardType;
        }

        public InputConfig() {
        }

        public void setAddImageDrawable(Drawable addImageDrawable) {
            this.addImageDrawable = addImageDrawable;
        }

        public void setAddImageButtonTint(ColorStateList addImageButtonTint) {
            this.addImageButtonTint = addImageButtonTint;
        }

        public void setSendImageDrawable(Drawable sendImageDrawable) {
            this.sendImageDrawable = sendImageDrawable;
        }

        public void setSendImageButtonTint(ColorStateList sendImageButtonTint) {
            this.sendImageButtonTint = sendImageButtonTint;
        }

        public void setInputHint(String inputHint) {
            this.inputHint = inputHint;
        }

        public void setInputText(String inputText) {
            this.inputText = inputText;
        }

        public void setAddButtonVisible(boolean addButtonVisible) {
            this.addButtonVisible = addButtonVisible;
        }

        /**
         * There is no method here that turns the flag off again, and restoreFrom also only turns
         * it on, so a saved false leaves the current value.
         */
        public void showSendButtonAlways() {
            this.sendButtonAlwaysVisible = true;
        }

        public void setKeyboardType(KeyboardType keyboardType) {
            this.keyboardType = keyboardType;
        }

        public void setMessageUiConfig(InputTextUiConfig messageUiConfig) {
            this.messageUiConfig = messageUiConfig;
        }

        /**
         * Each key is applied only when present, so absent keys keep current values. Icon keys
         * hold drawable resource ids resolved through the given context, while tints and the UI
         * config are read as parcelables.
         */
        public InputConfig restoreFrom(Context context, Bundle state) {
            if (state.containsKey("KEY_INPUT_LEFT_BUTTON_ICON_RES_ID")) {
                this.setAddImageDrawable(
                        ContextCompat.getDrawable(context, state.getInt("KEY_INPUT_LEFT_BUTTON_ICON_RES_ID"))
                );
            }

            if (state.containsKey("KEY_INPUT_LEFT_BUTTON_ICON_TINT")) {
                this.setAddImageButtonTint((ColorStateList) state.getParcelable("KEY_INPUT_LEFT_BUTTON_ICON_TINT"));
            }

            if (state.containsKey("KEY_INPUT_RIGHT_BUTTON_ICON_RES_ID")) {
                this.setSendImageDrawable(
                        ContextCompat.getDrawable(context, state.getInt("KEY_INPUT_RIGHT_BUTTON_ICON_RES_ID"))
                );
            }

            if (state.containsKey("KEY_INPUT_RIGHT_BUTTON_ICON_TINT")) {
                this.setSendImageButtonTint((ColorStateList) state.getParcelable("KEY_INPUT_RIGHT_BUTTON_ICON_TINT"));
            }

            if (state.containsKey("KEY_INPUT_HINT")) {
                this.setInputHint(state.getString("KEY_INPUT_HINT"));
            }

            if (state.containsKey("KEY_INPUT_TEXT")) {
                // A key stored with a null value becomes the empty string.
                this.setInputText(state.getString("KEY_INPUT_TEXT", ""));
            }

            if (state.containsKey("KEY_USE_INPUT_LEFT_BUTTON")) {
                this.setAddButtonVisible(state.getBoolean("KEY_USE_INPUT_LEFT_BUTTON"));
            }

            if (state.containsKey("KEY_INPUT_RIGHT_BUTTON_SHOW_ALWAYS") && state.getBoolean("KEY_INPUT_RIGHT_BUTTON_SHOW_ALWAYS")) {
                this.showSendButtonAlways();
            }

            if (state.containsKey("KEY_KEYBOARD_DISPLAY_TYPE")) {
                // A null stored value leaves the current keyboard type in place.
                final KeyboardType type = (KeyboardType) state.getSerializable("KEY_KEYBOARD_DISPLAY_TYPE");

                if (type != null) this.setKeyboardType(type);
            }

            if (state.containsKey("KEY_MESSAGE_INPUT_TEXT_UI_CONFIG")) {
                this.setMessageUiConfig((InputTextUiConfig) state.getParcelable("KEY_MESSAGE_INPUT_TEXT_UI_CONFIG"));
            }

            return this;
        }
    }
}
