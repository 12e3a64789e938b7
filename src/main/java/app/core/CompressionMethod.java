/*
 * Two compression choices, each carrying the integer code that getCode returns: NONE 0, GZIP 1.
 */
package app.core;

public enum CompressionMethod {
    NONE(0),
    GZIP(1);
    
    private final int code;

    private CompressionMethod(int code) {
        this.code = code;
    }

    public final int getCode() {
        return this.code;
    }
}
