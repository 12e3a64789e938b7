/*
 * Requests live update state and live data details over HTTP and turns the JSON replies into model
 * objects handed to callbacks. fetchState sends a GET with one topic and an optional
 * modified-since value in the query string. postState sends a topic list and the same optional
 * value as a JSON body. Both enqueue the call through the Firebase Performance OkHttp wrapper,
 * parse a 2xx body with parseLiveUpdates, and map failures to MIError codes. fetchDetails loads a
 * details record whose id comes from the LiveDataManager singleton and reports null on failure. No
 * state is kept between calls; each request builds its own OkHttpClient, and results arrive
 * asynchronously on an OkHttp worker thread, not the caller's thread.
 */
package com.quadarix.livedata;

import com.quadarix.core.ServiceHosts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.gson.JsonArray;
import com.google.gson.JsonIOException;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.quadarix.core.MPDebugLog;
import com.quadarix.core.MPJsonParser;
import com.quadarix.core.BuildConfig;
import com.quadarix.core.MPUriTemplate;
import com.quadarix.core.errors.MIError;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import util.StringUtil;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

class LiveDataFetcher {

    /**
     * Tag passed to every MPDebugLog.LogE call in this class.
     */
    static final String logTag = "d";
    /**
     * Query template for the state GET; fetchState fills {topic} and may append a second
     * onlyModifiedSince placeholder after it.
     */
    private static final String stateUrlTemplate = BuildConfig.liveDataApi + "/api/state?topic={topic}";

    /**
     * Rejects null and anything under two characters before parsing, since the shortest JSON array
     * or object, such as "[]", is two characters long: "[]" passes, "x" does not. Both parse
     * methods return null when this is true.
     */
    public static boolean isTooShort(String json) {
        return json == null || json.length() < 2;
    }

    /**
     * Asks for the state of one topic and reports through callback: a list for a 2xx reply whose
     * body parses, otherwise null together with an MIError.
     */
    public void fetchState(@NonNull String topic, @Nullable String ifModifiedSince, final LiveDataCallback callback) {
        String uriTemplate = stateUrlTemplate;
        // Capacity 2 matches the two possible parameters, topic and onlyModifiedSince.
        HashMap<String, String> templateParameters = new HashMap<>(2);
        MPUriTemplate mpUriTemplate = new MPUriTemplate();
        // The modified-since filter is added only when a value is given; with null the URL carries
        // the topic alone.
        if (ifModifiedSince != null) {
            uriTemplate = uriTemplate + "&onlyModifiedSince={onlyModifiedSince}";
            templateParameters.put("onlyModifiedSince", ifModifiedSince);
        }
        String topicEncoded = "";
        // The topic is URL-encoded before it goes into the template, so a topic such as "a b"
        // becomes "a+b" under form encoding. If encoding throws, the stack trace is printed and
        // the request is still sent with the value set above.
        try {
            topicEncoded = URLEncoder.encode(topic, StandardCharsets.UTF_8.displayName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        templateParameters.put("topic", topicEncoded);
        mpUriTemplate.setTemplate(uriTemplate);
        String url = mpUriTemplate.generate(templateParameters);
        // ServiceHosts.resolve is applied to the finished URL before the request is built; all
        // three requests in this class take this step.
        final Request request = new Request.Builder()
                .url(ServiceHosts.resolve(url))
                .build();

        // Only this request sets call and read timeouts, both 100 seconds; postState and
        // fetchDetails use OkHttp's defaults.
        OkHttpClient client = new OkHttpClient.Builder()
                .callTimeout(100, TimeUnit.SECONDS)
                .readTimeout(100, TimeUnit.SECONDS)
                .build();
        // The wrapper enqueues the call asynchronously, so fetchState returns at once and the
        // callback runs later on an OkHttp background thread.
        FirebasePerfOkHttpClient.enqueue(client.newCall(request), new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                MPDebugLog.LogE(logTag, "Call failed - " + call);
                // A transport failure, such as no connection or a timeout, gets the same 6005 code
                // as an unparsable body or an unmapped status.
                callback.onResult(null, new MIError(6005));
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // isSuccessful covers only 200 to 299, so a 304 reply goes to the else branch
                // below and never reaches the parser.
                if (response.isSuccessful()) {
                    // string() reads the whole body into memory; parseLiveUpdates returns null for
                    // a body under two characters or for malformed JSON, and that null becomes
                    // error 6005.
                    List<LiveUpdate> liveUpdates = parseLiveUpdates(response.body().string());
                    if (liveUpdates != null) {
                        callback.onResult(liveUpdates, null);
                    } else {
                        callback.onResult(null, new MIError(6005));
                    }
                } else {
                    MPDebugLog.LogE(logTag, "HTTP Error: " + response.code() + "url: " + request.url());
                    MIError error = null;
                    // 304, 400 and 403 produce their own errors. Any other non-2xx status gives
                    // error 6005.
                    switch (response.code()) {
                        case 304:
                            error = new MIError(6004, "Live data not modified");
                            break;
                        case 400:
                            error = new MIError(20, "Topic sent to server was invalid");
                            break;
                        case 403:
                            // The 403 error is built with the numeric status instead of a message.
                            error = new MIError(100, response.code());
                            break;
                        default:
                            error = new MIError(6005);
                            break;
                    }
                    if (error != null) {
                        callback.onResult(null, error);
                    }
                }
                // Closing releases the response once it has been handled, whichever branch ran.
                response.close();
            }
        });
    }

    /**
     * Sends many topics in one POST with a JSON body instead of query parameters, and handles the
     * reply the same way as fetchState. The modified-since value travels in the body under the key
     * ifModifiedSince.
     */
    public void postState(@NonNull List<String> topics, @Nullable String ifModifiedSince, final LiveDataCallback callback) {
        String url = BuildConfig.liveDataApi + "/api/state";
        // The body is typed application/json and holds the JSON that buildTopicsJson produces.
        RequestBody body = RequestBody.create(buildTopicsJson(topics, ifModifiedSince), MediaType.parse("application/json"));
        final Request request = new Request.Builder()
                .url(ServiceHosts.resolve(url))
                .post(body)
                .build();
        // No timeouts are set here, so OkHttp's default timeouts apply.
        OkHttpClient client = new OkHttpClient.Builder()
                .build();

        FirebasePerfOkHttpClient.enqueue(client.newCall(request), new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                MPDebugLog.LogE(logTag, "Call failed - " + call.toString());
                callback.onResult(null, new MIError(6005));
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                if (response.isSuccessful()) {
                    List<LiveUpdate> liveUpdates = parseLiveUpdates(response.body().string());
                    if (liveUpdates != null) {
                        callback.onResult(liveUpdates, null);
                    } else {
                        callback.onResult(null, new MIError(6005));
                    }
                } else {
                    MPDebugLog.LogE(logTag, "HTTP Error: " + response.code() + "url: " + request.url());
                    MIError error = null;
                    // Same mapping as fetchState: statuses other than 304, 400 and 403 give
                    // error 6005.
                    switch (response.code()) {
                        case 304:
                            error = new MIError(6004, "Live data not modified");
                            break;
                        case 400:
                            error = new MIError(20, "Topics sent to server was invalid");
                            break;
                        case 403:
                            error = new MIError(100, response.code());
                            break;
                        default:
                            error = new MIError(6005);
                            break;
                    }
                    if (error != null) {
                        callback.onResult(null, error);
                    }
                }
                response.close();
            }
        });
    }

    /**
     * Loads the details record for the id held by LiveDataManager and passes it to listener. Null
     * means a transport failure, a non-2xx status or a body that could not be parsed.
     */
    public void fetchDetails(final OnActiveLiveDataResultListener listener) {
        // The id is appended to the path as it is, with no encoding, and is read at the moment the
        // request is made.
        String url = BuildConfig.liveDataApi + "/api/livedata/details/" + LiveDataManager.getInstance().getLiveDataDetailsId();

        final Request request = new Request.Builder()
                .url(ServiceHosts.resolve(url))
                .build();
        OkHttpClient client = new OkHttpClient.Builder().build();

        FirebasePerfOkHttpClient.enqueue(client.newCall(request), new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                listener.onDataReceived(null);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                if (response.isSuccessful()) {
                    ActiveLiveDataModel metadata = parseActiveLiveDataModel(response.body().string());
                    listener.onDataReceived(metadata);
                } else {
                    // The unread body is closed before null is reported.
                    response.close();
                    listener.onDataReceived(null);
                }
            }
        });
    }

    /**
     * Builds the POST body: ifModifiedSince is present only when non-null, followed by a topics
     * array in list order. For topics "a" and "b" with no date, the object is
     * {"topics":["a","b"]}; an empty list gives an empty topics array.
     */
    private String buildTopicsJson(List<String> topics, String ifModifiedSince) {
        JsonObject jsonObject = new JsonObject();
        if (ifModifiedSince != null) {
            jsonObject.addProperty("ifModifiedSince", ifModifiedSince);
        }

        JsonArray jsonArray = new JsonArray();
        for (String topic :
                topics) {
            jsonArray.add(topic);
        }
        jsonObject.add("topics", jsonArray);

        return MPJsonParser.toJson(jsonObject);
    }

    /**
     * Returns null when the text is too short or when Gson reports malformed or unreadable input.
     * Those two exception types are logged and swallowed, while any other exception propagates to
     * the caller.
     */
    public ActiveLiveDataModel parseActiveLiveDataModel(String json) {
        if (isTooShort(json)) {
            return null;
        }

        String decodedData = StringUtil.normalize(json);
        ActiveLiveDataModel liveDataMetadata = null;
        try {
            liveDataMetadata = MPJsonParser.parse(decodedData, ActiveLiveDataModel.class);
        } catch (JsonIOException | JsonSyntaxException e) {
            MPDebugLog.LogE(logTag, e.getMessage());
        }
        return liveDataMetadata;
    }

    /**
     * Callers treat a null result as error 6005 and any non-null list, even an empty one, as
     * success.
     */
    public List<LiveUpdate> parseLiveUpdates(String json) {
        if (isTooShort(json)) {
            return null;
        }

        String decodedData = StringUtil.normalize(json);
        // The anonymous TypeToken subclass keeps the generic ArrayList<LiveUpdate> type, which
        // erasure would otherwise drop, so the parser receives the full element type.
        Type listType = new TypeToken<ArrayList<LiveUpdate>>() {
        }.getType();
        List<LiveUpdate> liveUpdates = null;
        try {
            liveUpdates = MPJsonParser.parse(decodedData, listType);
        } catch (JsonIOException | JsonSyntaxException e) {
            MPDebugLog.LogE(logTag, e.getMessage());
        }
        return liveUpdates;
    }
}
