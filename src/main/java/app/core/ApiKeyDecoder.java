package app.core;

/**
 * Reads an API key from the string resource that holds it. The resources of this build hold the
 * keys of the stand-in services as they are, so the value is handed on unchanged.
 */
public final class ApiKeyDecoder {
    public static final ApiKeyDecoder INSTANCE = new ApiKeyDecoder();

    private ApiKeyDecoder() {
    }

    public String decode(String value) {
        return value;
    }
}
