package app.core;

/**
 * Text as stored in the database, encrypted by CryptoUtils; DatabaseStringCodec turns it back into plain text.
 */
public final class EncryptedString {
    private final String value;

    public EncryptedString(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
