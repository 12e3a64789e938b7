/*
 * An OkHttp request body that serializes a value to JSON with the given Gson type adapter at the
 * moment the body is written.
 */
package app.core;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public final class GsonRequestBody extends RequestBody {
    public final Gson gson;
    public final TypeAdapter typeAdapter;
    public final Object value;

    @Override
    public MediaType contentType() {
        return GsonRequestBodyConverter.JSON_MEDIA_TYPE;
    }

    public GsonRequestBody(Gson gson, TypeAdapter<Object> typeAdapter, Object value) {
        this.gson = gson;
        this.typeAdapter = typeAdapter;
        this.value = value;
    }

    @Override
    public void writeTo(SubjectAdapter subjectAdapter) throws IOException {
        // Serialization happens on every writeTo call, so the value's state at write time is what
        // is sent, and writing twice serializes twice.
        GsonRequestBodyConverter.writeTo(subjectAdapter, this.gson, this.typeAdapter, this.value);
    }
}
