/*
 * Immutable pair of an integer code and a text label, readable through public final fields or
 * getters.
 */
package app.core;

public class CodeLabelPair {
    public final int code;
    public final String label;

    public CodeLabelPair(int code, String label) {
        this.code = code;
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public int getCode() {
        return code;
    }
}
