package app.core;

import android.util.Base64;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import kotlin.jvm.internal.Intrinsics;

public abstract class XorJsonCodec {

    public static final byte[] encodeJson(JsonObject jsonObject) {
        // Mutates the caller's object: any existing "version" property is overwritten.
        jsonObject.addProperty("version", SdkCore.INSTANCE.getVersion());
        String json = jsonObject.toString();
        Intrinsics.checkNotNullExpressionValue(json, "toString()");
        byte[] jsonBytes = json.getBytes(Charsets.b);
        Intrinsics.checkNotNullExpressionValue(jsonBytes, "this as java.lang.String).getBytes(charset)");
        byte[] encoded = Base64.encode(jsonBytes, 0);
        Intrinsics.checkNotNullExpressionValue(encoded, "encode(toString().toByteArray(), Base64.DEFAULT)");
        // Each byte is XOR-ed with the low byte of its index.
        Collection xored = new ArrayList(encoded.length);
        int index = 0;
        for (byte value : encoded) {
            xored.add(Byte.valueOf((byte) (value ^ (index & 255))));
            index++;
        }
        return ListUtils3.toByteArray(xored);
    }

    /**
     * Returns null on any failure, including bad Base64, malformed JSON or JSON that is not an
     * object.
     */
    public static final JsonObject decodeJson(byte[] bytes, boolean scrambled) {
        byte[] copy;
        try {
            // Pass scrambled false only for plain Base64; bytes from encodeJson need true.
            if (scrambled) {
                // Undo the XOR with the low byte of each index.
                Collection unxored = new ArrayList(bytes.length);
                int index = 0;
                for (byte value : bytes) {
                    unxored.add(Byte.valueOf((byte) ((index & 255) ^ value)));
                    index++;
                }
                copy = ListUtils3.toByteArray(unxored);
            } else {
                copy = Arrays.copyOf(bytes, bytes.length);
                Intrinsics.checkNotNullExpressionValue(copy, "copyOf(this, size)");
            }
            byte[] decoded = Base64.decode(copy, 0);
            Intrinsics.checkNotNullExpressionValue(decoded, "decode(copy, Base64.DEFAULT)");
            return JsonParser.parseString(new String(decoded, Charsets.b)).getAsJsonObject();
        } catch (IllegalArgumentException e) {
            Logger5.logError(e);
            return null;
        } catch (JsonSyntaxException e) {
            Logger5.logError(e);
            return null;
        } catch (Exception e) {
            Logger5.logError(e);
            return null;
        }
    }

    public static final byte[] toBytes(JsonObject jsonObject) {
        return encodeJson(jsonObject);
    }

    public static final JsonObject parseJson(byte[] bytes, boolean scrambled) {
        return decodeJson(bytes, scrambled);
    }
}
