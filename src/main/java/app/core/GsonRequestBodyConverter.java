/*
 * Turns an object into an OkHttp JSON RequestBody through a Gson TypeAdapter, either handing it to
 * a GsonRequestBody or serializing it at once into a buffer.
 */
package app.core;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public final class GsonRequestBodyConverter implements BodyConverter {

    public static final MediaType JSON_MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");

    public final Gson gson;

    public final TypeAdapter adapter;

    public final boolean streaming;

    public GsonRequestBodyConverter(Gson gson, TypeAdapter adapter, boolean streaming) {
        this.gson = gson;
        this.adapter = adapter;
        this.streaming = streaming;
    }

    public static void writeTo(SubjectAdapter subjectAdapter, Gson gson, TypeAdapter adapter, Object obj) throws IOException {
        // A UTF-8 writer makes the bytes match the charset in JSON_MEDIA_TYPE; closing the
        // JsonWriter also closes that writer, which flushes its buffered output.
        JsonWriter newJsonWriter = gson.newJsonWriter(new OutputStreamWriter(subjectAdapter.outputStream(), StandardCharsets.UTF_8));
        adapter.write(newJsonWriter, obj);
        newJsonWriter.close();
    }

    @Override
    public RequestBody convert(Object obj) throws IOException {
        // In streaming mode obj goes into a GsonRequestBody without being written here; otherwise
        // it is written now, so serialization errors surface from convert itself.
        if (this.streaming) {
            return new GsonRequestBody(this.gson, this.adapter, obj);
        }
        ByteBuffer2 byteBuffer2 = new ByteBuffer2();
        writeTo(byteBuffer2, this.gson, this.adapter, obj);
        return RequestBody.create(JSON_MEDIA_TYPE, byteBuffer2.readByteString());
    }
}
