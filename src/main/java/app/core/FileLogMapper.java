package app.core;

/**
 * Turns a ZipPath into a "file" log entry that carries the path as a string.
 */
public final class FileLogMapper implements DataFetcher2 {
    @Override
    public Object convert(Object data, ImageOptions options) {
        // Throws ClassCastException if data is not a ZipPath.
        return this.map((ZipPath) data, options);
    }

    public LogEntry map(ZipPath path, ImageOptions options) {
        // 58 is the mask of the arguments left at their defaults
        return LogEntries.build("file", (String) null,
                path.toString(), (String) null,
                (String) null, (String) null, 58, (Object) null);
    }
}
