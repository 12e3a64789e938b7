/*
 * Exposes a screen's layout, selection and status, plus its enabled, selected and visible flags.
 */
package app.core;

public interface ScreenState2 extends ScreenBase {
    ScreenLayout getLayout();

    SelectionState getSelection();

    ScreenStatus getStatus();

    boolean isEnabled();

    boolean isSelected();

    boolean isVisible();
}
