/*
 * Callback receiving the previous and the new input mode after a change.
 */
package app.core;

public interface PairChangeListener {
    void onPairChanged(MessageInputView.InputMode oldMode, MessageInputView.InputMode newMode);
}
