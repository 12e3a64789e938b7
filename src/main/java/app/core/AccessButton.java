package app.core;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * A button with a text and an action invoked when it is clicked.
 */
public final class AccessButton {
    /**
     * Equality and hash cover both fields, so two buttons match only when their texts are equal
     * and their onClick objects are equal by the function's own equals.
     */
    public final String text;
    public final Function0<Unit> onClick;

    /**
     * Initializes a new instance of the `AccessButton` class.
     *
     * @param text The text displayed on the button.
     * @param onClick The callback function invoked when the button is clicked.
     */
    public AccessButton(String text, Function0<Unit> onClick) {
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        this.text = text;
        this.onClick = onClick;
    }

    public final Function0<Unit> getOnClick() {
        return this.onClick;
    }

    public final String getText() {
        return this.text;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AccessButton)) {
            return false;
        }
        AccessButton accessButton = (AccessButton) other;
        if (!Intrinsics.areEqual(this.text, accessButton.text)) {
            return false;
        }
        // A callback type that does not override equals makes buttons with the same text differ
        // unless they share the same callback instance.
        if (!Intrinsics.areEqual(this.onClick, accessButton.onClick)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        int textHash = this.text.hashCode();
        // Text "A" hashes to 65, so the result is 65 * 31 = 2015 plus the callback's hash.
        return this.onClick.hashCode() + (textHash * 31);
    }

    public String toString() {
        return "AccessButton(text=" + this.text + ", onClick=" + this.onClick + ")";
    }
}
