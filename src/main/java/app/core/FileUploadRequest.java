/*
 * Describes one multipart file upload. The constructor fixes the target URL and a long timeout.
 * toRequestBody assembles the body from the file, a channel_url form field, the optional thumbnail
 * size pairs, the request id and the progress listener. Authentication, session key, headers, tag,
 * logging, base URL, connection waiting, retry and excluded log fields all come from the
 * interface's default implementations, not from this class.
 */
package app.core;

import com.sendbird.android.message.ThumbnailSize;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.RequestBody;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class FileUploadRequest implements MultipartRequestSpec {

    /**
     * Starts false; because it is public and non-final it can be set from outside, and isCancelled
     * returns it as is.
     */
    public boolean cancelled;

    public final String channelUrl;

    public final File file;

    public final String fileName;

    public final String mimeType;

    public final ProgressListener progressListener;

    public final String requestId;

    /**
     * May be null, in which case no thumbnail pairs are built.
     */
    public final List thumbnailSizes;

    public final SyncMode timeoutType;

    public final String url;

    public FileUploadRequest(String requestId, File file, String fileName, String mimeType, List<ThumbnailSize> thumbnailSizes, String channelUrl, ProgressListener progressListener) {
        Intrinsics.checkNotNullParameter(requestId, "requestId");
        Intrinsics.checkNotNullParameter(file, "file");
        Intrinsics.checkNotNullParameter(channelUrl, "channelUrl");
        this.requestId = requestId;
        this.file = file;
        // fileName and mimeType are not null-checked. They are only exposed through getters and
        // are not used when building the body.
        this.fileName = fileName;
        this.mimeType = mimeType;
        this.thumbnailSizes = thumbnailSizes;
        this.channelUrl = channelUrl;
        this.progressListener = progressListener;
        // Both the URL and the timeout are fixed once per instance at construction, not computed
        // on each call.
        this.url = ApiEndpoint.STORAGE_FILE.publicUrl();
        this.timeoutType = SyncMode.LONG;
    }

    public final String getFileName() {
        return this.fileName;
    }

    public final String getMimeType() {
        return this.mimeType;
    }

    @Override
    public RequestBody toRequestBody() {
        // A LinkedHashMap keeps the form fields in insertion order.
        Map params = new LinkedHashMap();
        params.put("channel_url", this.channelUrl);
        File file = this.file;
        Iterable sizes = this.thumbnailSizes;
        ArrayList arrayList;
        if (sizes != null) {
            // Pre-sizes the list to the collection's size, or to 10 when the iterable isn't a
            // collection.
            arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(sizes, 10));
            for (ThumbnailSize thumbnailSize : (Iterable<ThumbnailSize>) sizes) {
                // Each size becomes a (maxWidth, maxHeight) pair in list order; for example, sizes
                // 100x100 and 200x150 give two pairs in that order.
                arrayList.add(PairFactory2.pairOf(thumbnailSize.getMaxWidth(), thumbnailSize.getMaxHeight()));
            }
        } else {
            // Null when no sizes were given; an empty input list instead yields an empty list.
            arrayList = null;
        }
        // The file is sent under the form field name "file".
        return RequestBodyBuilder.buildMultipart(file, params, "file", arrayList, getRequestId(), this.progressListener);
    }

    @Override
    public boolean requiresAuthentication() {
        return MultipartRequestSpec.DefaultImpls.requiresAuthentication(this);
    }

    @Override
    public boolean requiresSessionKey() {
        return MultipartRequestSpec.DefaultImpls.requiresSessionKey(this);
    }

    @Override
    public Map getCustomHeaders() {
        return MultipartRequestSpec.DefaultImpls.getCustomHeaders(this);
    }

    @Override
    public String getRequestTag() {
        return MultipartRequestSpec.DefaultImpls.getRequestTag(this);
    }

    @Override
    public String getUrl() {
        return this.url;
    }

    @Override
    public boolean isLoggingEnabled() {
        return MultipartRequestSpec.DefaultImpls.isLoggingEnabled(this);
    }

    @Override
    public SyncMode getTimeoutType() {
        return this.timeoutType;
    }

    @Override
    public String getBaseUrl() {
        return MultipartRequestSpec.DefaultImpls.getBaseUrl(this);
    }

    @Override
    public boolean waitsForConnection() {
        return MultipartRequestSpec.DefaultImpls.waitsForConnection(this);
    }

    @Override
    public boolean isRetryable() {
        return MultipartRequestSpec.DefaultImpls.isRetryable(this);
    }

    @Override
    public Set getExcludedLogFields() {
        return MultipartRequestSpec.DefaultImpls.getExcludedLogFields(this);
    }

    @Override
    public String getRequestId() {
        return this.requestId;
    }

    @Override
    public boolean isCancelled() {
        return this.cancelled;
    }
}
