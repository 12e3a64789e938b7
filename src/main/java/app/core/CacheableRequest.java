/*
 * Defines a request type that adds an okhttp RequestBody to the BaseRequest2 contract, plus a
 * Defaults holder of static helpers. Every helper takes a CacheableRequest and hands it unchanged
 * to the matching helper in BaseRequest2.RequestParamsDefaults, so the tag, cache key, headers,
 * retry, priority, streaming, security, gzip and multipart defaults all resolve there.
 */
package app.core;

import java.util.Map;
import java.util.Set;

import okhttp3.RequestBody;

public interface CacheableRequest extends BaseRequest2 {
    RequestBody getBody();

    /**
     * Abstract with only static members, so it is never instantiated; these methods add no logic
     * of their own, so changing a default means changing RequestParamsDefaults.
     */
    public static abstract class Defaults {

        public static String getTag(CacheableRequest request) {
            return BaseRequest2.RequestParamsDefaults.getTag(request);
        }

        public static boolean isCacheable(CacheableRequest request) {
            return BaseRequest2.RequestParamsDefaults.isCacheable(request);
        }

        public static String getCacheKey(CacheableRequest request) {
            return BaseRequest2.RequestParamsDefaults.getCacheKey(request);
        }

        /**
         * Returns the raw Map and Set types exactly as the delegate produces them; nothing is
         * wrapped or typed here.
         */
        public static Map getHeaders(CacheableRequest request) {
            return BaseRequest2.RequestParamsDefaults.getHeaders(request);
        }

        public static boolean isRetryable(CacheableRequest request) {
            return BaseRequest2.RequestParamsDefaults.isRetryable(request);
        }

        public static SyncMode getPriority(CacheableRequest request) {
            return BaseRequest2.RequestParamsDefaults.getPriority(request);
        }

        public static boolean isStreaming(CacheableRequest request) {
            return BaseRequest2.RequestParamsDefaults.isStreaming(request);
        }

        public static Set getTags(CacheableRequest request) {
            return BaseRequest2.RequestParamsDefaults.getTags(request);
        }

        public static boolean isSecure(CacheableRequest request) {
            return BaseRequest2.RequestParamsDefaults.isSecure(request);
        }

        public static boolean isGzip(CacheableRequest request) {
            return BaseRequest2.RequestParamsDefaults.isGzip(request);
        }

        public static boolean isMultipart(CacheableRequest request) {
            return BaseRequest2.RequestParamsDefaults.isMultipart(request);
        }
    }
}
