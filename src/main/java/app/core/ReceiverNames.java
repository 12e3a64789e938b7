/*
 * Builds indexed context-receiver names and rewrites names by replacing characters that are
 * neither letters nor digits.
 */
package app.core;

public final class ReceiverNames {
    public static final String CONTEXT_RECEIVER_PREFIX;
    public static final ReceiverNames INSTANCE = new ReceiverNames();
    /**
     * Matches one character that is not a Unicode letter or digit; sanitizeName replaces matches
     * with an underscore.
     */
    public static final TextSplitter sanitizePattern = new TextSplitter("[^\\p{L}\\p{Digit}]");

    static {
        CONTEXT_RECEIVER_PREFIX = "$context_receiver";
    }

    public static final AnnotationName receiverName(int i) {
        // For example, i = 2 gives the identifier "$context_receiver_2".
        AnnotationName identifier = AnnotationName.identifier(CONTEXT_RECEIVER_PREFIX + "_" + i);
        NullChecks.checkNotNullExpressionValue(identifier, "identifier(...)");
        return identifier;
    }

    public static final String sanitizeName(String name) {
        NullChecks.checkNotNullParameter(name, "name");
        return sanitizePattern.replace(name, "_");
    }
}
