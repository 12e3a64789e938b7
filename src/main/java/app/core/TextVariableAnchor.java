/*
 * Wraps a Mapbox Value string that names a text anchor position, with nine predefined constants
 * from center to bottom-right created in the static initializer. equals and hashCode delegate to
 * the wrapped Value. An instance built from new Value("top") therefore equals TOP whenever Value
 * compares by content.
 */
package app.core;

import com.mapbox.bindgen.Value;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class TextVariableAnchor {
    public static final TextVariableAnchor BOTTOM;
    public static final TextVariableAnchor BOTTOM_LEFT;
    public static final TextVariableAnchor BOTTOM_RIGHT;
    /**
     * Companion has no members, and its marker constructor only forwards to the no-argument one.
     */
    public static final Companion COMPANION = new Companion(null);
    public static final TextVariableAnchor CENTER;
    public static final TextVariableAnchor LEFT;
    public static final TextVariableAnchor RIGHT;
    public static final TextVariableAnchor TOP;
    public static final TextVariableAnchor TOP_LEFT;
    public static final TextVariableAnchor TOP_RIGHT;
    /**
     * Any non-null Value is accepted, not only the nine predefined strings.
     */
    public final Value value;

    public TextVariableAnchor(Value value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.value = value;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    static {
        // The constants are assigned here, after COMPANION, and use hyphenated names such as
        // "top-left" for the corner positions.
        CENTER = new TextVariableAnchor(new Value("center"));
        LEFT = new TextVariableAnchor(new Value("left"));
        RIGHT = new TextVariableAnchor(new Value("right"));
        TOP = new TextVariableAnchor(new Value("top"));
        BOTTOM = new TextVariableAnchor(new Value("bottom"));
        TOP_LEFT = new TextVariableAnchor(new Value("top-left"));
        TOP_RIGHT = new TextVariableAnchor(new Value("top-right"));
        BOTTOM_LEFT = new TextVariableAnchor(new Value("bottom-left"));
        BOTTOM_RIGHT = new TextVariableAnchor(new Value("bottom-right"));
    }

    public final Value getValue() {
        return this.value;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TextVariableAnchor)) {
            return false;
        }
        TextVariableAnchor textVariableAnchor = (TextVariableAnchor) other;
        if (!Intrinsics.areEqual(value, textVariableAnchor.value)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        Value value = this.value;
        // The hash comes from the Value alone, which matches equals, since equals compares only
        // this field.
        return value.hashCode();
    }

    public String toString() {
        return "TextVariableAnchor(value=" + value + ")";
    }
}
