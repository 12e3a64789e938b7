/*
 * Retrofit converter that reads the whole response body as text and parses it as a Short. Text
 * that is not a number, or falls outside the short range, throws NumberFormatException.
 */
package app.core;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Converter;

public final class ShortResponseConverter implements Converter {

    public static final ShortResponseConverter INSTANCE = new ShortResponseConverter();

    public Short convert(ResponseBody value) throws IOException {
        return Short.valueOf(value.string());
    }

    /**
     * Untyped entry point that casts to ResponseBody and delegates to the typed convert.
     */
    @Override
    public Object convert(Object value) throws IOException {
        return convert((ResponseBody) value);
    }
}
