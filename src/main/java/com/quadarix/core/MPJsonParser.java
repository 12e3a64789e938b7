/*
 * Every parse and toJson call goes through one static Gson instance, built once with the SDK's own
 * deserializers, so an MPLocation, venue, building or geometry nested anywhere in a document is
 * read by them. The parse overloads accept a string, a stream or an already parsed tree. They turn
 * null input into null, and they log parse errors and return null instead of throwing.
 */
package com.quadarix.core;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

/**
 * The SDK's JSON reader and writer: Gson with the SDK's own readers for locations, venues,
 * buildings and GeoJSON geometries. A document that cannot be read gives null.
 */
public final class MPJsonParser {
    private static final String TAG = MPJsonParser.class.getSimpleName();

    /**
     * Gson instances are thread-safe, so this one is shared by all callers. The four geometry
     * types each get the same deserializer, so a field declared as the base MPGeometry and one
     * declared as a concrete subtype both go through the same GeoJSON "type" switch.
     */
    private static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(MPLocation.class, new MPLocation.MPLocationDeserializer())
            .registerTypeAdapter(MPVenue.class, new MPVenue.MPVenueDeserializer())
            .registerTypeAdapter(MPBuilding.class, new MPBuilding.MPBuildingDeserializer())
            .registerTypeAdapter(MPGeometry.class, new MPLocationGeometryDeserializer())
            .registerTypeAdapter(MPPoint.class, new MPLocationGeometryDeserializer())
            .registerTypeAdapter(MPPolygonGeometry.class, new MPLocationGeometryDeserializer())
            .registerTypeAdapter(MPMultiPolygonGeometry.class, new MPLocationGeometryDeserializer())
            .create();

    private MPJsonParser() {
    }

    public static Gson getGson() {
        return GSON;
    }

    @Nullable
    public static <T> T parse(@Nullable String json, Type type) {
        if (json == null) {
            return null;
        }
        try {
            // Only these three exception types are caught and logged; any other runtime exception
            // still reaches the caller.
            return GSON.fromJson(json, type);
        } catch (JsonParseException | IllegalStateException | NumberFormatException e) {
            MPDebugLog.LogE(TAG, "parse failed: " + e.getMessage());
            return null;
        }
    }

    @Nullable
    public static <T> T parse(@Nullable String json, Class<T> type) {
        // The cast selects the Type overload, so this call does not recurse into itself.
        return parse(json, (Type) type);
    }

    @Nullable
    public static <T> T parse(@Nullable InputStream stream, Type type) {
        if (stream == null) {
            return null;
        }
        // The bytes are always decoded as UTF-8. Try-with-resources closes the reader, and with it
        // the caller's stream, on both success and failure.
        try (Reader reader = new InputStreamReader(stream, StandardCharsets.UTF_8)) {
            return GSON.fromJson(reader, type);
        } catch (Exception e) {
            MPDebugLog.LogE(TAG, "parse failed: " + e.getMessage());
            return null;
        }
    }

    @Nullable
    public static <T> T parse(@Nullable com.google.gson.JsonElement json, Type type) {
        if (json == null) {
            return null;
        }
        try {
            // The tree is already parsed, so only mapping errors from the type adapters or number
            // conversion can arise here.
            return GSON.fromJson(json, type);
        } catch (JsonParseException | IllegalStateException | NumberFormatException e) {
            MPDebugLog.LogE(TAG, "parse failed: " + e.getMessage());
            return null;
        }
    }

    public static String toJson(Object value) {
        return GSON.toJson(value);
    }

    public static String toJson(Object value, Type type) {
        return GSON.toJson(value, type);
    }
}
