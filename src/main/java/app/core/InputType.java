/*
 * Input field kinds, each carrying an integer code equal to its declaration position, from 0 to 3.
 */
package app.core;

/**
 * Kinds of input field.
 */
public enum InputType {
    TEXT(0),
    TEXTAREA(1),
    CHIP(2),
    UNKNOWN(3);

    public final int code;

    InputType(int code) {
        this.code = code;
    }

    /**
     * Builds a new array on every call.
     */
    public static final InputType[] all() {
       return new InputType[]{TEXT, TEXTAREA, CHIP, UNKNOWN};
    }

    public final int getCode() {
        return code;
    }
}
