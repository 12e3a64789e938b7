/*
 * Describes one HTTP call to an API. The nested Builder checks the URL, fills in defaults (GET,
 * JSON), adds the common, cache-validation and auth headers, and encodes JSON bodies before
 * calling the constructor. Later, toRequest turns the stored values into an okhttp Request. For
 * URLs on the QuadaRix API host it adds a bearer token, and with a gateway config it sends them to
 * the gateway backend and adds its session token. The header map filled by Builder is the same map
 * that toRequest later adds to, so headers added there stay on the object.
 */
package com.quadarix.core;

import android.text.TextUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import app.BodyEncoder;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * A request to be issued to an API by the SDK
 */
class ApiRequest {


    /**
     * Only JSON exists, so every request is built with the application/json media type.
     */
    public enum ContentType {
        JSON("application/json");

        private final String mimeType;

        ContentType(String mimeType) {
            this.mimeType = mimeType;
        }

        public MediaType getMediaType() {
            return MediaType.parse((mimeType));
        }
    }

    /**
     * Only POST is flagged as needing a body; Builder.build rejects a POST whose body is null.
     */
    public enum HttpMethod {
        GET(false),
        POST(true),
        DELETE(false);

        private final boolean requiresBody;

        HttpMethod(boolean requiresBody) {
            this.requiresBody = requiresBody;
        }

        public boolean requiresBody() {
            return requiresBody;
        }
    }

    /**
     * The request's fields are set once in the constructor from the Builder's values; only the
     * headers map is changed afterwards, by toRequest.
     */
    private String url;
    private String tag;
    private File cacheFile;
    private String etag;
    private String body;
    private HttpMethod method = HttpMethod.GET;

    /**
     * Request headers
     */
    private Map headers;
    private ContentType contentType;

    /**
     * Builder class
     */
    public static class Builder {

        private final String url;
        private String tag = "";
        private File cacheFile = null;
        private String etag = null;
        private HttpMethod method;
        private String body;
        private ContentType contentType;
        /**
         * Request headers
         */
        private final Map headers = new HashMap();
        /**
         * Optional; when set, build copies its access token and, if present, its provider tenant
         * id into the headers.
         */
        private MPBookingAuthConfig authConfig = null;

        public Builder(String url) {
            this.url = url;
        }

        public Builder setCacheFile(File cacheFile) {
            this.cacheFile = cacheFile;
            return this;
        }

        /**
         * FileStore.getFile turns the directory and file name into the cache file; build later
         * reads that file's last-modified string.
         */
        public Builder setCacheFileFromParts(String directory, String filename) {
            this.cacheFile = FileStore.getFile(directory, filename);
            return this;
        }

        public Builder setMethod(HttpMethod method) {
            this.method = method;
            return this;
        }

        public Builder setAuthConfig(MPBookingAuthConfig authConfig){
            this.authConfig = authConfig;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setEtag(String etag) {
            this.etag = etag;
            return this;
        }

        public Builder setBody(String body) {
            this.body = body;
            return this;
        }

        public Builder setContentType(ContentType contentType) {
            this.contentType = contentType;
            return this;
        }

        /**
         * Checks run before any headers are added, so a request with an empty URL or a POST
         * without a body fails before the header map is touched.
         */
        public ApiRequest build() {


            if (TextUtils.isEmpty(url)) {
                throw new IllegalStateException("A url must be set");
            }

            // A null method falls back to GET; the method field also has no initial value, so this
            // covers builders where setMethod was never called.
            if (method == null) {
                method = HttpMethod.GET;
            }

            if (contentType == null) {
                // Default to JSON
                contentType = ContentType.JSON;
            }

            // This check sits after the method default, so a builder without a method (now GET)
            // never fails here.
            if (method.requiresBody() && body == null) {
                throw new IllegalArgumentException("The method: " + method.name() + "requires a body, but none was set");
            }

            // Request common headers
            headers.put("Accept-Encoding", "gzip");
            headers.put("QuadaRix-SDK-Version", "Android/4.15.5");

            // Set the if-modified-since header to make sure the web server
            // sends modified content only
            if (cacheFile != null) {
                // A non-empty last-modified string becomes If-Modified-Since, so the server can
                // answer without resending unchanged content.
                String lastModified = FileStore.getLastModifiedString(cacheFile);
                if (!lastModified.isEmpty()) {
                    headers.put("If-Modified-Since", lastModified);
                }
            }

            if (etag != null) {
                headers.put("If-Modified-Since", etag);
            }

            if(authConfig != null) {
                headers.put("user-access-token", authConfig.getAccessToken());
                if(authConfig.getProviderTenantId() != null) {
                    headers.put("provider-tenantid", authConfig.getProviderTenantId());
                }
            }

            // Only non-null JSON bodies go through BodyEncoder, and the encoded text is what the
            // request stores.
            if (contentType == ContentType.JSON && body != null) {
                body = BodyEncoder.encode(body);
            }

            // The builder's own header map is handed over as-is, not copied.
            return new ApiRequest(url, tag, cacheFile, etag, method, body, contentType, headers);
        }
    }

    public ApiRequest(String url, String tag, File cacheFile, String etag, HttpMethod method, String body,
                      ContentType contentType, Map headers) {
        this.url         = url;
        this.tag         = tag;
        this.cacheFile   = cacheFile;
        this.etag        = etag;
        this.method      = method;
        this.body        = body;
        this.contentType = contentType;
        this.headers     = headers;
    }

    /**
     * Get the body of the request
     * @return String
     */
    public String getBody() {
        return body;
    }

    public File getCacheFile() {
        return cacheFile;
    }

    public HttpMethod getMethod() {
        return method;
    }

    /**
     * Get the URL of the request
     * @return String
     */
     public String getUrl() {
        return url;
    }

    /**
     * Create an okhttp request from our ApiRequest format
     * @return okhttp3.Request
     */
    public Request toRequest(GatewayConfig gatewayConfig) {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder();

        // A body object is created for every method, using an empty string when there is none;
        // only POST and DELETE with a body actually attach it.
        RequestBody okBody = RequestBody.create(getBody() != null ? getBody() : "", contentType.getMediaType() );

        // Apply the auth token to all QuadaRix API requests
        var requestUrl = url;

        // The bearer token is added only when QuadaRix.getAuthToken() is non-null and non-empty,
        // in both the gateway and non-gateway branches.
        if (gatewayConfig != null) {
            // Only requests to the QuadaRix API host get the bearer token. With a gateway, they
            // also have that host swapped for the gateway backend URL.
            if (url.startsWith("https://api.quadarix.com")) {
                var backendUrl = gatewayConfig.getBackendUrl();
                if (QuadaRix.getAuthToken() != null && !QuadaRix.getAuthToken().isEmpty())
                    headers.put("Authorization", "Bearer " + QuadaRix.getAuthToken());
                requestUrl = requestUrl.replace("https://api.quadarix.com", backendUrl);
            }

            // The gateway session token is added for any URL, not only for the QuadaRix API host.
            if (gatewayConfig.getSessionToken() != null) {
                headers.put("X-Session-Token", gatewayConfig.getSessionToken());
            }

        }
        else {
            if (url.startsWith("https://api.quadarix.com")){
                if (QuadaRix.getAuthToken() != null && !QuadaRix.getAuthToken().isEmpty())
                    headers.put("Authorization", "Bearer " + QuadaRix.getAuthToken());
            }
        }

        switch (getMethod()) {

            case POST:
                builder.post(okBody);
                break;

            // DELETE sends okBody only when a body was set; otherwise it uses okhttp's body-less
            // delete().
            case DELETE:
                if (getBody() != null) {
                    builder.delete(okBody);
                }
                else {
                    builder.delete();
                }
                break;

            case GET: default:
                builder.get();
        }
        // The URL used is requestUrl (possibly rewritten for the gateway) after
        // ServiceHosts.resolve, not the stored url field.
        builder.url(ServiceHosts.resolve(requestUrl));
        builder.tag(tag);
        // Headers are applied last, so any Authorization or X-Session-Token added above is
        // included.
        builder.headers(Headers.of(headers));

        return builder.build();
    }

    public String getHost() {
        return new StringBuilder().append("https://").append(url.split("/")[2]).toString();
    }
}
