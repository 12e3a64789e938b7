/*
 * Supplies a lazily built shared Gson that uses the generated Stag type adapter factory and
 * snake_case field naming. It also copies an OkHttp CacheControl into a new builder so the
 * directives can be changed. getGson builds the instance on first use and then returns the one
 * held in the public static field.
 */
package app.core;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.valrebex.stag.generated.Stag;

import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;

public class GsonProvider {
    public static Gson gson;

    public static CacheControl.Builder copyCacheControl(CacheControl cacheControl) {
        CacheControl.Builder builder = new CacheControl.Builder();
        // OkHttp reports an unset numeric directive as -1, so only directives that are present get
        // copied; for example, max-age=60 becomes maxAge(60, SECONDS).
        if (cacheControl.maxAgeSeconds() > -1) {
            builder.maxAge(cacheControl.maxAgeSeconds(), TimeUnit.SECONDS);
        }
        if (cacheControl.maxStaleSeconds() > -1) {
            builder.maxStale(cacheControl.maxStaleSeconds(), TimeUnit.SECONDS);
        }
        if (cacheControl.minFreshSeconds() > -1) {
            builder.minFresh(cacheControl.minFreshSeconds(), TimeUnit.SECONDS);
        }
        if (cacheControl.noCache()) {
            builder.noCache();
        }
        if (cacheControl.noStore()) {
            builder.noStore();
        }
        if (cacheControl.noTransform()) {
            builder.noTransform();
        }
        if (cacheControl.onlyIfCached()) {
            builder.onlyIfCached();
        }
        return builder;
    }

    public static Gson getGson() {
        // Built once and then reused; assigning the public field replaces the cached instance.
        if (gson == null) {
            gson = createGsonBuilder().create();
        }
        return gson;
    }

    public static GsonBuilder createGsonBuilder() {
        // LOWER_CASE_WITH_UNDERSCORES maps a Java field userName to the JSON key user_name.
        GsonBuilder storedGson =
            new GsonBuilder()
                .registerTypeAdapterFactory(new Stag.Factory())
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);

        return storedGson;
    }
}
