/*
 * Turns API errors and numeric error codes into user-facing message strings. errorMessage
 * classifies the error and picks a resource key for it. When no specific string exists for a code,
 * it falls back to a generic unsuccessful-operation text with the code appended.
 */
package app.core;

import kotlin.NoWhenBranchMatchedException;

public abstract class ErrorMessages {
    /**
     * Offsets the code by 10000 to build the key: code 42 gives errorcode.10042, and code -1 gives
     * errorcode.9999.
     */
    public static final String errorCodeKey(int i) {
        return "errorcode." + (i + 10000);
    }

    public static final String messageKeyFor(UiErrorKind uiErrorKind) {
        Intrinsics.checkNotNullParameter(uiErrorKind, "<this>");
        switch (uiErrorKind) {
            case NoInternet:
                return "network.no.connection.message";
            case Generic:
                return "card.error.general.message";
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public static String errorMessageWithDefaults$default(ApiError apiError, ComposeResourceProvider composeResourceProvider, UnaryCallback unaryCallback, int i, Object obj) {
        // Mask bit 2 set means the callback was left out, so no custom key lookup happens.
        if ((i & 2) != 0) {
            unaryCallback = null;
        }
        return errorMessage(apiError, composeResourceProvider, unaryCallback);
    }

    public static String unsuccessfulMessageWithCodeWithDefaults$default(int i, ComposeResourceProvider composeResourceProvider, int i2, Object obj) {
        // Mask bit 1 set means no provider was given, which sends the text lookup to
        // StringResources.
        if ((i2 & 1) != 0) {
            composeResourceProvider = null;
        }
        return unsuccessfulMessageWithCode(i, composeResourceProvider);
    }

    public static final String unsuccessfulMessage(UiError uiError, ComposeResourceProvider composeResourceProvider) {
        // Expects a SpecificUiError whose payload is a Number; any other UiError fails the cast.
        return unsuccessfulMessageWithCode(((Number) ((SpecificUiError) uiError).getError()).intValue(), composeResourceProvider);
    }

    public static final String unsuccessfulMessageWithCode(int i, ComposeResourceProvider composeResourceProvider) {
        Object string;
        String string2;
        // Uses the provider's string first; a null provider, or a null string from it, falls back
        // to StringResources. For code 503 the result is that text followed by ". Error code:
        // 503".
        if (composeResourceProvider != null && (string2 = ComposeResourceProvider.getString$default(composeResourceProvider, "network.operation.unsuccessful.message", null, 2, null)) != null) {
            string = string2;
        } else {
            string = StringResources.getString("network.operation.unsuccessful.message");
        }
        return ((String) string) + ". Error code: " + i;
    }

    public static final String errorMessage(ApiError apiError, ComposeResourceProvider composeResourceProvider, UnaryCallback unaryCallback) {
        Intrinsics.checkNotNullParameter(apiError, "<this>");
        Intrinsics.checkNotNullParameter(composeResourceProvider, "resProvider");
        UiError uiError = NamePredicate2.toErrorState(apiError);
        if (uiError instanceof UiErrorKind) {
            return ComposeResourceProvider.getString$default(composeResourceProvider, messageKeyFor((UiErrorKind) uiError), null, 2, null);
        }
        if (uiError instanceof SpecificUiError) {
            int intValue = ((Number) ((SpecificUiError) uiError).getError()).intValue();
            // The callback may supply a custom key for the code; a null callback or a null result
            // falls back to the numbered errorcode key.
            String str = unaryCallback != null ? (String) unaryCallback.invoke(Integer.valueOf(intValue)) : null;
            if (str == null) {
                str = errorCodeKey(intValue);
            }
            // If the chosen key has no string, the lambda builds the generic message with the
            // code, so the user still sees the number.
            return composeResourceProvider.getStringOrElse(str, new Object[0], () -> unsuccessfulMessage(uiError, composeResourceProvider));
        }
        throw new NoWhenBranchMatchedException();
    }
}
