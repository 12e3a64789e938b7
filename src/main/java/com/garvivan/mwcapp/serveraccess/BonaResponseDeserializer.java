/*
 * Turns a server reply into a BonaResponse by one of three paths. An "error" key gives a failed
 * response with a code, "success": false gives a failed response whose error data is read from
 * responseData, and any other reply is parsed as is. An exception inside these paths becomes code
 * -997.
 */
package com.garvivan.mwcapp.serveraccess;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.garvivan.mwcapp.serveraccess.restobjects.BonaErrorData;
import com.garvivan.mwcapp.serveraccess.restobjects.BonaResponse;

import java.lang.reflect.Type;

public class BonaResponseDeserializer implements JsonDeserializer<BonaResponse<?>> {
    /**
     * Parses "{}" into the requested type, giving an instance with default fields (0, false, null)
     * that the apply methods then fill in.
     */
    public final BonaResponse createEmptyResponse(Type type) {
        return new Gson().fromJson("{}", type);
    }

    @Override
    public BonaResponse deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
        // Runs before the try, so a non-object element throws here instead of reaching the -997
        // fallback.
        JsonObject jsonBonaResponse = json.getAsJsonObject();
        BonaResponse bonaResponse = createEmptyResponse(type);
        try {

            // Checked first, so an "error" key wins even when "success" is also false.
            if (jsonBonaResponse.has("error")) {
                return applyErrorField(jsonBonaResponse, bonaResponse);
            }

            if (jsonBonaResponse.has("success") && !jsonBonaResponse.get("success").getAsBoolean()) {
                return applyFailureFields(jsonBonaResponse, bonaResponse, context);
            }

            // Uses a fresh Gson rather than context, so this deserializer is not invoked again for
            // the same type.
            return new Gson().fromJson(json, type);
        } catch (Exception ex) {
            // Example: {"success": false} with no "timestamp" makes get return null, and the
            // resulting NullPointerException lands here, giving code -997.
            return applyUnknownError(bonaResponse);
        }
    }

    public final BonaResponse applyUnknownError(BonaResponse bonaResponse) {
        bonaResponse.setSuccess(false);
        bonaResponse.setTimestamp(0L);
        bonaResponse.setElements(0);
        BonaErrorData bonaErrorData = new BonaErrorData();
        bonaErrorData.setCode(-997);
        bonaResponse.setErrorData(bonaErrorData);
        return bonaResponse;
    }

    public final BonaResponse applyErrorField(JsonObject jsonBonaResponse, BonaResponse bonaResponse) {
        bonaResponse.setSuccess(false);
        bonaResponse.setTimestamp(0L);
        bonaResponse.setElements(0);
        BonaErrorData bonaErrorData = new BonaErrorData();

        // Example: error "unauthorized" with error_description "401" gives code 401. A non-numeric
        // description throws NumberFormatException, which deserialize catches. Any other error
        // value gives -998.
        if (jsonBonaResponse.get("error").getAsString().equals("unauthorized")) {
            int code = Integer.parseInt(jsonBonaResponse.get("error_description").getAsString());
            bonaErrorData.setCode(code);
        } else {
            bonaErrorData.setCode(-998);
        }

        bonaResponse.setErrorData(bonaErrorData);
        return bonaResponse;
    }

    public final BonaResponse applyFailureFields(JsonObject jsonBonaResponse, BonaResponse bonaResponse, JsonDeserializationContext context) {
        bonaResponse.setSuccess(false);
        bonaResponse.setTimestamp(jsonBonaResponse.get("timestamp").getAsLong());
        bonaResponse.setElements(jsonBonaResponse.get("elements").getAsInt());
        bonaResponse.setErrorData((BonaErrorData) context.deserialize(jsonBonaResponse.get("responseData"), BonaErrorData.class));
        return bonaResponse;
    }
}
