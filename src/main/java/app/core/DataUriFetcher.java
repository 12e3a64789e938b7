/*
 * Loads image data that is embedded in a data: URI. Factory creates a fetcher only for URIs whose
 * scheme is "data" and returns null for any other scheme. load locates the ':' and ";base64,"
 * markers and takes the MIME type from between them. It Base64-decodes everything after the marker
 * and copies the bytes into an in-memory buffer. That buffer is wrapped as a source on the
 * options' file system and reported with data source MEMORY.
 */
package app.core;

public final class DataUriFetcher implements BitmapFetcher {
    public static final Companion COMPANION;
    public final LogEntry dataUri;
    public final ImageOptions options;

    public DataUriFetcher(LogEntry dataUri, ImageOptions options) {
        this.dataUri = dataUri;
        this.options = options;
    }

    /**
     * Only base64 payloads are accepted: a URI missing ";base64," or ':' throws
     * IllegalStateException. For "data:image/png;base64,AAAA", colonIndex is 4 and base64Index is
     * 14, so the MIME type is "image/png" and decoding starts at index 22.
     */
    @Override
    public Object load(Continuation continuation) {
        String message;
        int base64Index = StringUtils.indexOfString(this.dataUri.toString(), ";base64,", 0, false, 6, null);
        if (base64Index == -1) {
            message = "invalid data uri: " + this.dataUri;
            throw new IllegalStateException(message.toString());
        }
        int colonIndex = StringUtils.indexOfChar(this.dataUri.toString(), ':', 0, false, 6, null);
        if (colonIndex == -1) {
            message = "invalid data uri: " + this.dataUri;
            throw new IllegalStateException(message.toString());
        }
        // The MIME type sits between the scheme's ':' and the ";base64," marker.
        String mimeType = this.dataUri.toString().substring(colonIndex + 1, base64Index);
        Intrinsics.checkNotNullExpressionValue(mimeType, "substring(...)");
        // Skip the 8-character ";base64," marker before decoding the payload.
        byte[] decoded = Base64Codec.decode(Base64Codec.DEFAULT, this.dataUri.toString(), base64Index + 8, 0, 4, null);
        // The decoded bytes live only in this buffer, which backs the returned source.
        ByteBuffer2 buffer = new ByteBuffer2();
        buffer.write(decoded);
        FetchSource source = ImageSources.create(buffer, this.options.getFileSystem(), null, 4, null);
        DataSource dataSource = DataSource.MEMORY;
        return new SourceFetchResult(source, mimeType, dataSource);
    }

    public static final class Companion {
        /**
         * Ignores the marker argument and simply delegates to the no-argument constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }

    public static final class Factory implements BitmapFetcher.Factory {
        public BitmapFetcher createForUri(LogEntry uri, ImageOptions options, CoilImageLoader imageLoader) {
            // The scheme comparison is exact, case-sensitive and null-safe, so a URI with no
            // scheme also gets no fetcher.
            if (!Intrinsics.areEqual(uri.getScheme(), "data")) {
                return null;
            }
            return new DataUriFetcher(uri, options);
        }

        @Override
        public BitmapFetcher create(Object data, ImageOptions options, CoilImageLoader imageLoader) {
            return createForUri((LogEntry) data, options, imageLoader);
        }
    }

    static {
        COMPANION = new Companion(null);
    }
}
