/*
 * Gson calls this for every geometry type MPJsonParser registered it for. The GeoJSON "type"
 * decides how deeply the coordinates are nested. A Point is one array of numbers, a Polygon three
 * levels and a MultiPolygon four, and the context converts them. An unknown type, missing
 * coordinates or a non-object gives null rather than an error.
 */
package com.quadarix.core;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * Reads a GeoJSON geometry ({"type": ..., "coordinates": ...}) into MPPoint, MPPolygonGeometry or
 * MPMultiPolygonGeometry. Another type, or no object, gives null.
 */
public class MPLocationGeometryDeserializer implements JsonDeserializer<MPGeometry> {
    @Override
    public MPGeometry deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (json == null || !json.isJsonObject()) {
            return null;
        }
        JsonObject obj = json.getAsJsonObject();
        JsonElement coordinates = obj.get("coordinates");
        // A missing "type" becomes "", which matches no case and so yields null. The match is
        // case-sensitive, so "point" also yields null.
        String type = obj.has("type") ? obj.get("type").getAsString() : "";
        if (coordinates == null || coordinates.isJsonNull()) {
            return null;
        }
        switch (type) {
            case "Point":
                return new MPPoint((double[]) context.deserialize(coordinates, double[].class));
            case "Polygon":
                return new MPPolygonGeometry((double[][][]) context.deserialize(coordinates, double[][][].class));
            case "MultiPolygon":
                return new MPMultiPolygonGeometry((double[][][][]) context.deserialize(coordinates, double[][][][].class));
            default:
                return null;
        }
    }
}
