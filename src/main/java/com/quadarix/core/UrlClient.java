/*
 * Sends HTTP requests through one shared OkHttp client and hands results either to a
 * DownloadCallback, which gets the raw response stream, or to a LiveUpdateCallback, which gets the
 * body as text. request accepts only valid URLs using GET, DELETE or POST, moves the work to a
 * background task, and enqueueRequest issues the asynchronous call. For text callers,
 * handleResponse may first save the body to the request's cache file, then reports on another
 * background task. The client, network options and gateway are shared static state;
 * setNetworkOptions and shutdown discard the client so that getHttpClient builds a new one on next
 * use. fetchStream and downloadBytes are blocking alternatives.
 */
package com.quadarix.core;

import android.webkit.URLUtil;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.quadarix.core.errors.MIError;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.UnknownHostException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import util.StringUtil;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

abstract class UrlClient {
    /**
     * Built lazily by getHttpClient and set back to null by setNetworkOptions and shutdown.
     */
    private static OkHttpClient httpClient;
    private static MPNetworkOptions networkOptions;
    /**
     * Passed to every ApiRequest.toRequest call when the OkHttp request is built.
     */
    private static GatewayConfig gateway;
    static final String logTag = "p3";
    /**
     * Serialises cache file writes in saveToFile with stream reads in readText.
     */
    private static final Object fileLock = new Object();

    public static MPNetworkOptions getNetworkOptions() {
        return networkOptions;
    }

    /**
     * Every outcome reaches downloadCallback.onFileReady with a status code: the server's code on
     * a reply, 404 for an unknown host, 408 when the failure message is exactly "timeout", 400 for
     * other I/O failures, and 503 if enqueuing itself throws. Only a success reply carries a
     * stream and a Last-Modified value.
     */
    private static void enqueueRequest(ApiRequest apiRequest, DownloadCallback downloadCallback) {
        Request req = apiRequest.toRequest(gateway);
        try {
            FirebasePerfOkHttpClient.enqueue(UrlClient.getHttpClient().newCall(req), new Callback() {
                @Override
                public void onFailure(Call call, IOException exception) {
                    String errMsg;
                    int code;
                    // The class is compared exactly, so a subclass of UnknownHostException falls
                    // through to the other branches.
                    if (exception.getClass() == UnknownHostException.class) {
                        code = 404;
                        errMsg = "UnknownHostException for " + apiRequest.getUrl();
                    } else {
                        String message = exception.getMessage();
                        if ("timeout".equals(message)) {
                            code = 408;
                            errMsg = "Connection timed out : " + apiRequest.getUrl();
                        } else {
                            code = 400;
                            errMsg = "Unknown error: " + exception.getMessage();
                        }
                    }
                    MPDebugLog.LogE(logTag, errMsg);
                    if (downloadCallback != null) {
                        downloadCallback.onFileReady(apiRequest, null, code, null);
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    InputStream stream = null;
                    int code = response.code();
                    String lastModified = null;
                    // A non-success reply is passed on with its real code but a null stream.
                    if (HttpStatusCategory.classify(code) == HttpStatusClass.SUCCESS) {
                        String header = response.header("Content-Encoding");
                        ResponseBody body = response.body();
                        if (body != null) {
                            stream = new BufferedInputStream(body.source().inputStream());
                        }
                        // A gzip Content-Encoding header is matched case-insensitively, and the
                        // stream is wrapped to decompress it.
                        if (header != null && header.toLowerCase(Locale.ROOT).contains("gzip")) {
                            stream = new GZIPInputStream(stream);
                        }
                        lastModified = response.header("Last-Modified");
                        // Only pass on a Last-Modified value that parses as a date
                        if (DateUtils.parseDate(lastModified) == null) {
                            lastModified = null;
                        }
                        MPDebugLog.LogI(logTag, "Response from: " + apiRequest.getUrl() + " ResponseCode : " + code);
                    }
                    // The callback runs before the body is closed below, so it must consume the
                    // stream inside onFileReady. After it returns, the stream can no longer be
                    // read.
                    if (downloadCallback != null) {
                        downloadCallback.onFileReady(apiRequest, stream, code, lastModified);
                    }
                    if (response.body() != null) {
                        response.body().close();
                    }
                }
            });
        } catch (Exception ex) {
            MPDebugLog.LogE(logTag, ex.getMessage());
            if (downloadCallback != null) {
                downloadCallback.onFileReady(apiRequest, null, 503, null);
            }
        }
    }

    /**
     * A URL that fails URLUtil.isValidUrl, or any other method, is dropped without calling the
     * callback. GET and DELETE go through sendInBackground and POST through enqueuePost. Both
     * paths run on ThreadPoolManager.executeAsync and end in enqueueWithListener.
     */
    public static void request(ApiRequest apiRequest, LiveUpdateCallback liveUpdateCallback) {
        if (URLUtil.isValidUrl(apiRequest.getUrl())) {
            if (apiRequest.getMethod() == ApiRequest.HttpMethod.GET || apiRequest.getMethod() == ApiRequest.HttpMethod.DELETE) {
                UrlClient.sendInBackground(apiRequest, liveUpdateCallback);
            } else if (apiRequest.getMethod() == ApiRequest.HttpMethod.POST) {
                UrlClient.enqueuePost(apiRequest, liveUpdateCallback);
            }
        }
    }

    private static void enqueuePost(ApiRequest apiRequest, LiveUpdateCallback liveUpdateCallback) {
        ThreadPoolManager.executeAsync(() -> UrlClient.dispatchRequestAsync(apiRequest, liveUpdateCallback));
    }

    /**
     * Dropping the client makes the next getHttpClient build one with the new timeouts; calls
     * already running keep the old client.
     */
    public static synchronized void setNetworkOptions(MPNetworkOptions networkOptions) {
        UrlClient.networkOptions = networkOptions;
        UrlClient.httpClient = null;
    }

    private static void dispatchRequest(ApiRequest apiRequest, LiveUpdateCallback liveUpdateCallback) {
        UrlClient.enqueueWithListener(apiRequest, liveUpdateCallback);
    }

    private static void dispatchRequestAsync(ApiRequest apiRequest, LiveUpdateCallback liveUpdateCallback) {
        UrlClient.enqueueWithListener(apiRequest, liveUpdateCallback);
    }

    private static void dispatchRequest(ApiRequest apiRequest, DownloadCallback downloadCallback) {
        UrlClient.enqueueRequest(apiRequest, downloadCallback);
    }

    private static void dispatchRequestAsync(ApiRequest apiRequest, DownloadCallback downloadCallback) {
        UrlClient.enqueueRequest(apiRequest, downloadCallback);
    }

    private static void enqueuePost(ApiRequest apiRequest, DownloadCallback downloadCallback) {
        ThreadPoolManager.executeAsync(() -> UrlClient.dispatchRequestAsync(apiRequest, downloadCallback));
    }

    /**
     * Synchronised so that concurrent first calls build only one client. Without options both
     * timeouts are 60 seconds. With options the values are read as milliseconds, so 5000 means 5
     * seconds. The dispatcher then allows 50 running calls in all and 10 per host.
     */
    public static synchronized OkHttpClient getHttpClient() {
        OkHttpClient.Builder builder;
        if (UrlClient.httpClient == null) {
            builder = new OkHttpClient.Builder();
            if (UrlClient.networkOptions == null) {
                TimeUnit timeUnit = TimeUnit.SECONDS;
                builder.connectTimeout(60L, timeUnit);
                builder.readTimeout(60L, timeUnit);
            } else {
                TimeUnit timeUnit = TimeUnit.MILLISECONDS;
                builder.connectTimeout(UrlClient.networkOptions.getConnectionTimeout(), timeUnit);
                builder.readTimeout(UrlClient.networkOptions.getReadTimeout(), timeUnit);
            }
            UrlClient.httpClient = builder.build();
            UrlClient.httpClient.dispatcher().setMaxRequests(50);
            UrlClient.httpClient.dispatcher().setMaxRequestsPerHost(10);
        }
        return UrlClient.httpClient;
    }

    public static GatewayConfig getGateway() {
        return gateway;
    }

    /**
     * Blocks the calling thread. Only status 200 returns a stream, so other 2xx replies give null
     * just as errors do. The caller owns the returned stream and should close it.
     */
    public static InputStream fetchStream(ApiRequest apiRequest) {
        InputStream stream = null;
        try {
            boolean success = false;
            Request req = apiRequest.toRequest(gateway);
            Response response = FirebasePerfOkHttpClient.execute(UrlClient.getHttpClient().newCall(req));
            if (response.code() == 200) {
                success = true;
            }
            if (success) {
                String header = response.header("Content-Encoding");
                ResponseBody body = response.body();
                if (body != null) {
                    stream = new BufferedInputStream(body.source().inputStream());
                }
                if (header != null && header.toLowerCase(Locale.ROOT).contains("gzip")) {
                    stream = new GZIPInputStream(stream);
                }
            } else {
                response.close();
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return stream;
    }

    /**
     * Adapts a LiveUpdateCallback to the DownloadCallback path. The captured originalRequest, not
     * the one echoed back, supplies the cache file and the host that handleResponse checks.
     */
    private static void enqueueWithListener(ApiRequest apiRequest, LiveUpdateCallback liveUpdateCallback) {
        UrlClient.enqueueRequest(apiRequest, new DownloadCallback() {
            @Override
            public void onFileReady(ApiRequest actualRequest, InputStream stream, int code, String lastModified) {
                UrlClient.handleResponse(apiRequest, liveUpdateCallback, actualRequest, stream, code, lastModified);
            }
        });
    }

    /**
     * Builds a client builder whose TLS socket factory uses the platform's default trust managers,
     * obtained by initialising the factory with a null KeyStore. Any setup failure is rethrown as
     * a RuntimeException.
     */
    private static OkHttpClient.Builder createClientBuilder() {
        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, trustManagers, new SecureRandom());
            SSLSocketFactory factory = sslContext.getSocketFactory();
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.sslSocketFactory(factory, (X509TrustManager) trustManagers[0]);
            return builder;
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Follows the same routing as the LiveUpdateCallback overload, but the caller receives the raw
     * stream from enqueueRequest instead of text.
     */
    public static void request(ApiRequest apiRequest, DownloadCallback downloadCallback) {
        if (URLUtil.isValidUrl(apiRequest.getUrl())) {
            if (apiRequest.getMethod() == ApiRequest.HttpMethod.GET || apiRequest.getMethod() == ApiRequest.HttpMethod.DELETE) {
                UrlClient.sendInBackground(apiRequest, downloadCallback);
            } else if (apiRequest.getMethod() == ApiRequest.HttpMethod.POST) {
                UrlClient.enqueuePost(apiRequest, downloadCallback);
            }
        }
    }

    /**
     * Cancels queued and running calls and evicts the pool's connections before dropping the
     * client; the next request builds a new one.
     */
    public static synchronized void shutdown() {
        if (UrlClient.httpClient != null) {
            UrlClient.httpClient.dispatcher().cancelAll();
            UrlClient.httpClient.connectionPool().evictAll();
        }
        UrlClient.httpClient = null;
    }

    private static void sendInBackground(ApiRequest apiRequest, LiveUpdateCallback liveUpdateCallback) {
        ThreadPoolManager.executeAsync(() -> UrlClient.dispatchRequest(apiRequest, liveUpdateCallback));
    }

    private static void sendInBackground(ApiRequest apiRequest, DownloadCallback downloadCallback) {
        ThreadPoolManager.executeAsync(() -> UrlClient.dispatchRequest(apiRequest, downloadCallback));
    }

    /**
     * A success with a cache file, a stream and a cacheable request has its body saved and then
     * read back from the file, and statusCode becomes the result of the save. Otherwise the text
     * is read straight from the stream. For example, a 200 reply whose save fails reaches the
     * listener as 404. Failures reach the listener with a null body and their own code, and every
     * listener call runs on a separate background task.
     */
    private static void handleResponse(ApiRequest originalRequest, LiveUpdateCallback liveUpdateCallback, ApiRequest actualRequest, InputStream inputStream, int statusCode, String lastModified) {
        boolean writtenToDisk = false;
        HttpStatusClass httpStatusClass = HttpStatusCategory.classify(statusCode);
        if (HttpStatusClass.SUCCESS == httpStatusClass) {
            boolean cacheable = UrlClient.isCacheable(originalRequest);
            if (originalRequest.getCacheFile() != null && inputStream != null && cacheable) {
                writtenToDisk = true;
                // From here on, statusCode reports the file write (200 or 404), not the HTTP
                // reply.
                statusCode = UrlClient.saveToFile(inputStream, originalRequest.getCacheFile(), lastModified);
            }
            String text = writtenToDisk ? null : UrlClient.readText(inputStream);
            if (writtenToDisk) {
                try {
                    text = UrlClient.readText(new FileInputStream(originalRequest.getCacheFile()));
                } catch (FileNotFoundException fileNotFoundException) {
                    fileNotFoundException.printStackTrace();
                }
            }
            if (liveUpdateCallback != null) {
                String body = StringUtil.normalize(text);
                // Copied into an effectively final local because the lambda cannot capture the
                // reassigned statusCode.
                int resultCode = statusCode;
                ThreadPoolManager.executeAsync(() -> UrlClient.notifyListener(liveUpdateCallback, originalRequest, body, resultCode, lastModified));
            }
        } else if (liveUpdateCallback != null) {
            int resultCode = statusCode;
            ThreadPoolManager.executeAsync(() -> UrlClient.notifyError(liveUpdateCallback, originalRequest, resultCode, lastModified));
        }
        MPDebugLog.LogI(logTag, "Response from: " + originalRequest.getUrl() + " ResponseCode : " + statusCode + " WrittenToDisk: " + writtenToDisk);
    }

    private static void notifyListener(LiveUpdateCallback liveUpdateCallback, ApiRequest apiRequest, String body, int statusCode, String lastModified) {
        liveUpdateCallback.onItemUpdated(apiRequest, body, statusCode, lastModified);
    }

    private static void notifyError(LiveUpdateCallback liveUpdateCallback, ApiRequest apiRequest, int statusCode, String lastModified) {
        liveUpdateCallback.onItemUpdated(apiRequest, null, statusCode, lastModified);
    }

    // Requests to the default API that carry app user roles are not written to the cache
    public static boolean isCacheable(ApiRequest apiRequest) {
        boolean cacheable = false;
        if (apiRequest.getHost().equals("https://api.venue-service.example")) {
            // The host must equal the default API string exactly. Any other host is cacheable
            // whatever its URL holds.
            if (!apiRequest.getUrl().contains("&appUserRoleIds=")) {
                cacheable = true;
            }
        } else {
            cacheable = true;
        }
        return cacheable;
    }

    public static void setGateway(GatewayConfig gatewayConfig) {
        MPDebugLog.LogD(logTag, "Setting new MPGateway for UrlClient");
        gateway = gatewayConfig;
    }

    /**
     * Creates any missing parent directories, then copies the stream and stamps the Last-Modified
     * time under fileLock so that readText cannot interleave. Returns 200 when
     * FileStore.copyStream yields a file and 404 when it yields null; handleResponse reports this
     * as the status.
     */
    private static int saveToFile(InputStream inputStream, File file, String lastModified) {
        if (file.getParentFile() != null && !file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        File savedFile;
        synchronized (fileLock) {
            savedFile = FileStore.copyStream(file, inputStream);
            if (savedFile != null && lastModified != null) {
                FileStore.applyLastModified(savedFile, lastModified);
            }
        }
        if (savedFile == null) {
            return 404;
        }
        return 200;
    }

    /**
     * Lines are joined without separators, so "a\nb" becomes "ab". The stream is closed whether
     * reading succeeds or fails. An IOException yields null.
     */
    private static String readText(InputStream inputStream) {
        // Holding fileLock keeps a read from overlapping a save of a cache file.
        synchronized (fileLock) {
            String text = null;
            if (inputStream != null) {
                try {
                    StringBuilder sb = new StringBuilder();
                    // InputStreamReader without a charset decodes using the platform default
                    // charset.
                    BufferedReader reader = new BufferedReader(
                            new InputStreamReader(inputStream));
                    String line;
                    while ((line = reader.readLine()) != null) {
                        sb.append(line);
                    }
                    inputStream.close();
                    text = sb.toString();
                } catch (IOException e) {
                    // an unreadable stream yields null
                    try {
                        inputStream.close();
                    } catch (IOException ignored) {
                    }
                }
            }
            return text;
        }
    }

    /**
     * byteBuffer sets both the BufferedInputStream size and the read chunk size, so it must be
     * positive. For example, a 5000-byte body read in chunks of 2048 needs at least three reads
     * before -1. A failed fetch or read yields null.
     */
    public static byte[] downloadBytes(ApiRequest apiRequest, int byteBuffer) {
        InputStream is = UrlClient.fetchStream(apiRequest);
        if (is == null) {
            return null;
        }
        try {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            BufferedInputStream source = new BufferedInputStream(is, byteBuffer);
            byte[] chunk = new byte[byteBuffer];
            int bytesRead;
            while ((bytesRead = source.read(chunk)) != -1) {
                buffer.write(chunk, 0, bytesRead);
            }
            buffer.flush();
            buffer.close();
            source.close();
            return buffer.toByteArray();
        } catch (IOException ioException) {
            ioException.printStackTrace();
            try {
                is.close();
            } catch (IOException ignored) {
            }
            return null;
        }
    }

    /**
     * Expands the template with solutionId and also uses the resulting URL as the request tag. The
     * callback runs on a background task. A body that parses into a GatewayConfig replaces the
     * shared gateway. A null body, which handleResponse delivers for any non-success status,
     * reaches the listener as MIError(8001).
     */
    public static void fetchGateway(String solutionId, OnResultReadyListener listener) {
        HashMap<String, String> map = new HashMap<>(1);
        map.put("solutionId", solutionId);
        MPUriTemplate template = new MPUriTemplate();
        template.setTemplate("https://api.venue-service.example/{solutionId}/api");
        String cacheKey = template.generate(map);
        UrlClient.request(
                new ApiRequest.Builder(cacheKey).setTag(cacheKey).build(),
                (LiveUpdateCallback) (request, body, statusCode, lastModified) -> {
                    if (body != null) {
                        GatewayConfig config = MPJsonParser.parse(body, GatewayConfig.class);
                        if (config != null) {
                            setGateway(config);
                        } else {
                            MPDebugLog.LogW(logTag, "Error in gateway resolving");
                        }
                        listener.onResultReady(null);
                    } else {
                        listener.onResultReady(new MIError(8001));
                    }
                }
        );
    }
}
