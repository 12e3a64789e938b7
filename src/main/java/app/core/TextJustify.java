/*
 * Represents text justification as a value backed by a string, with four constants: auto, left,
 * center and right. Equality and hashing use only the string, so a new TextJustify("left") equals
 * LEFT; any other string can be wrapped too.
 */
package app.core;

public final class TextJustify implements kA1 {
    public static final Companion Companion = new Companion(null);
    public static final TextJustify AUTO = new TextJustify("auto");
    public static final TextJustify LEFT = new TextJustify("left");
    public static final TextJustify CENTER = new TextJustify("center");
    public static final TextJustify RIGHT = new TextJustify("right");
    public final String value;

    public static final class Companion {
        /**
         * The Tm0 argument is ignored; this constructor only delegates to the no-argument one.
         */
        public Companion(Tm0 marker) {
            this();
        }

        public Companion() {
        }
    }

    public TextJustify(String str) {
        this.value = str;
    }

    @Override
    public boolean equals(Object obj) {
        return (obj instanceof TextJustify) && pp1.g(getValue(), ((TextJustify) obj).getValue());
    }

    @Override
    public String getValue() {
        return this.value;
    }

    @Override
    public int hashCode() {
        return getValue().hashCode();
    }

    @Override
    public String toString() {
        return "TextJustify(value=" + getValue() + ")";
    }
}
