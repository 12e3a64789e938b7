/*
 * Serves an in-memory byte payload as a file source, either as raw bytes through openStream or as
 * a gzip-compressed report entry named by the cache key through getSource. A null or zero-length
 * payload yields null from both paths, and so does a compression failure.
 */
package app.core;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPOutputStream;

public class GzipPayload implements FileDownloadSource {
    public final String cacheKey;
    public final String contentType;
    public final byte[] payload;
    public GzipPayload(String cacheKey, String contentType, byte[] payload) {
        this.cacheKey = cacheKey;
        this.contentType = contentType;
        this.payload = payload;
    }

    @Override
    public SessionReport.Files.Entry getSource() {
        byte[] gzipped = this.gzipCompress();
        // Compression runs again on every call; no result is cached.
        return gzipped == null ? null : SessionReport.Files.Entry.builder().setContents(gzipped).setName(this.cacheKey).build();
    }
    @Override
    public String getContentType() {
        return this.contentType;
    }
    public final byte[] gzipCompress() {
        if (this.isEmpty()) return null;
        try(
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                GZIPOutputStream gzos = new GZIPOutputStream(baos);
        ) {
            gzos.write(this.payload);
            // finish writes the gzip trailer before the buffer is read; without it the returned
            // bytes would be incomplete and fail to decompress.
            gzos.finish();
            return baos.toByteArray();
        }
        catch (IOException e) {
            // An IOException is reported as null, the same result as an empty payload.
            return null;
        }
    }
    public final boolean isEmpty() {
        return this.payload == null || this.payload.length == 0;
    }

    @Override
    public InputStream openStream() {
        if(this.isEmpty()) {
            return null;
        }
        // ByteArrayInputStream wraps the payload array without copying it, so later changes to
        // that array show through.
        return new ByteArrayInputStream(this.payload);
    }
}
