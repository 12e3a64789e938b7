/*
 * Checks only the length of a password. Values of 4 to 50 chars pass, 3 or 51 fail, and null
 * throws.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class PasswordValidator {
    public static final PasswordValidator instance = new PasswordValidator();

    public static final boolean isValidLength(String passwordValue) {
        Intrinsics.checkNotNullParameter(passwordValue, "passwordValue");
        return 4 <= passwordValue.length() && passwordValue.length() < 51;
    }
}
