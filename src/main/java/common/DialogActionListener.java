package common;

/**
 * The answer to a dialog built by DialogUtils: onConfirm when the user accepts, onCancel (nothing
 * by default) when the user declines.
 */
public abstract class DialogActionListener {
    public abstract void onConfirm();

    public void onCancel() {
    }
}
