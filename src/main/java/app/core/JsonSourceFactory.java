/*
 * Returns a LocalSource when the JSON element's configuration reports local, otherwise a
 * RemoteSource; both wrap the given source string.
 */
package app.core;

public abstract class JsonSourceFactory {
    public static final RemoteSource createSource(JsonElement2 jsonElement2, String str) {
        Intrinsics.checkNotNullParameter(jsonElement2, "json");
        Intrinsics.checkNotNullParameter(str, "source");
        if (jsonElement2.getConfiguration().isLocal()) {
            return new LocalSource(str);
        }
        return new RemoteSource(str);
    }
}
