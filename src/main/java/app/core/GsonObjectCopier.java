package app.core;

import com.google.gson.Gson;

public class GsonObjectCopier {
    public void copyAndDeliver(Gson gson, Object json, TypedHolder callback) {
        // On any serialization or parse failure, the holder receives null instead of an exception.
        final Object object = copy(gson, json, callback);
        callback.setValue(object);
    }

    // Copies the object through a JSON round trip into the holder's type
    public Object copy(Gson gson, Object json, TypedHolder callback) {
        try {
            return gson.fromJson(gson.toJson(json), callback.getType());
        } catch (Exception e) {
            AppLog.error("Error when deserializing object!", e);
            return null;
        }
    }
}
