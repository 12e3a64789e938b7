/*
 * Holds one settings response built from a JSON object: a map of named config values, a flag for
 * whether more data follows, a next cursor string and a timestamp. The JsonObject constructor
 * pulls each field out and passes false, an empty string and 0 as the defaults for "has_more",
 * "next" and "ts". The "configs" object is copied by parseConfigs, which never throws and returns
 * an empty map when that object cannot be read. Equality, hashing and toString cover all four
 * fields.
 */
package app.core;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class AppSettings {
    /**
     * Keeps the JSON entry order when parsed, because parseConfigs fills a LinkedHashMap; after a
     * parse failure it is an empty map instead.
     */
    public final Map configs;
    public final boolean hasMore;
    public final String next;
    public final long ts;

    /**
     * Throws if configs or next is null, so the other methods can call hashCode on them without a
     * null check.
     */
    public AppSettings(Map<String, ? extends JsonElement> configs, boolean z, String next, long j) {
        Intrinsics.checkNotNullParameter(configs, "configs");
        Intrinsics.checkNotNullParameter(next, "next");
        this.configs = configs;
        this.hasMore = z;
        this.next = next;
        this.ts = j;
    }

    public AppSettings(JsonObject json) {
        // parseConfigs is static because it runs as an argument to this(...), before the instance
        // exists.
        this(parseConfigs(json), JsonUtils2.getBoolean(json, "has_more", false), JsonUtils2.getString(json, "next", ""), JsonUtils2.getLong(json, "ts", 0L));
    }

    // Copies the "configs" object into a map; an empty map if it is missing or malformed.
    private static Map parseConfigs(JsonObject json) {
        Intrinsics.checkNotNullParameter(json, "json");
        try {
            // In Gson, getAsJsonObject returns null when "configs" is absent, so entrySet then
            // throws NullPointerException; a non-object value throws ClassCastException. The catch
            // below handles both.
            Set<Map.Entry<String, JsonElement>> setEntrySet = json.getAsJsonObject("configs").entrySet();
            Intrinsics.checkNotNullExpressionValue(setEntrySet, "json.getAsJsonObject(StringSet.configs).entrySet()");
            Iterable iterable = (Iterable) setEntrySet;
            // Sizes the map from the entry count, or from 10 if the count is not known, and never
            // below 16, so small configs still start at capacity 16.
            Map linkedHashMap = new LinkedHashMap(MathUtils.coerceAtLeast(MapCapacity.mapCapacity(CollectionUtils2.collectionSizeOrDefault(iterable, 10)), 16));
            Iterator it = iterable.iterator();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                // Gson gives each key of a JSON object only once, so no put here overwrites an
                // earlier entry.
                ObjectPair objectPairPairOf = PairFactory2.pairOf(entry.getKey(), entry.getValue());
                linkedHashMap.put(objectPairPairOf.component1(), objectPairPairOf.component2());
            }
            return linkedHashMap;
        } catch (Exception e) {
            // Any failure is logged and swallowed, so a bad "configs" value leaves the other three
            // fields intact.
            Logger5.error("Failed to parse configs", e);
            return MapUtils.emptyMap();
        }
    }

    public final Map getConfigs() {
        return this.configs;
    }

    public final boolean getHasMore() {
        return this.hasMore;
    }

    public final String getNext() {
        return this.next;
    }

    public final long getTs() {
        return this.ts;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AppSettings)) {
            return false;
        }
        AppSettings appSettings = (AppSettings) obj;
        return Intrinsics.areEqual(this.configs, appSettings.configs) && this.hasMore == appSettings.hasMore && Intrinsics.areEqual(this.next, appSettings.next) && this.ts == appSettings.ts;
    }

    public int hashCode() {
        int iHashCode = this.configs.hashCode() * 31;
        int i = this.hasMore ? 1 : 0;
        // Folds the fields with multiplier 31 in the same order equals compares them, so equal
        // objects get equal hashes.
        return ((((iHashCode + i) * 31) + this.next.hashCode()) * 31) + Long.hashCode(this.ts);
    }

    public String toString() {
        Map map = this.configs;
        boolean z = this.hasMore;
        String str = this.next;
        long j = this.ts;
        StringBuilder sb = new StringBuilder();
        sb.append("AppSettings(configs=");
        sb.append(map);
        sb.append(", hasMore=");
        sb.append(z);
        sb.append(", next=");
        sb.append(str);
        sb.append(", ts=");
        sb.append(j);
        sb.append(")");
        return sb.toString();
    }
}
