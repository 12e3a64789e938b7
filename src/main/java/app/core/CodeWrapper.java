/*
 * Wraps a CodeType and converts it to and from a one-character symbol through CodeUtil.
 */
package app.core;

import android.text.TextUtils;

public final class CodeWrapper {
    public final CodeType code;

    public CodeWrapper(CodeType codeType) {
        this.code = codeType;
    }

    public static CodeWrapper fromString(String codeString) {
        // Only a string of exactly one character is mapped; null, empty or longer input such as
        // "ab" yields UNINITIALIZED.
        CodeType type = (!TextUtils.isEmpty(codeString) && codeString.length() <= 1) ? CodeUtil.fromSymbol(codeString.charAt(0)) : CodeType.UNINITIALIZED;
        return new CodeWrapper(type);
    }

    public final CodeType getCode() {
        return this.code;
    }

    public final String getCodeString() {
        return String.valueOf(CodeUtil.toSymbol(this.code));
    }
}
