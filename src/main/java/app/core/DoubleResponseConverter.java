/*
 * Retrofit converter that reads a whole response body as text and parses it as a Double.
 */
package app.core;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Converter;

public final class DoubleResponseConverter implements Converter {
    public static final DoubleResponseConverter INSTANCE = new DoubleResponseConverter();

    @Override
    public Object convert(Object obj) throws IOException {
        return convert((ResponseBody) obj);
    }

    public Double convert(ResponseBody responseBody) throws IOException {
        // Double.valueOf trims surrounding whitespace and throws NumberFormatException on
        // non-numeric text, including an empty body.
        return Double.valueOf(responseBody.string());
    }
}
