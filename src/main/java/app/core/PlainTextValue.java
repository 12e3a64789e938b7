/*
 * Request factory that builds a StringRequestHandler from the raw state string and passes its page
 * token and handler to RequestFactoryBase.
 */
package app.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PlainTextValue extends RequestFactoryBase {
    public PlainTextValue(@NonNull String pageToken, @Nullable RequestHandler requestHandler) {
        super(pageToken, requestHandler);
    }

    @Override
    public RequestHandler createHandler(String rawState) {
        return new StringRequestHandler(rawState);
    }
}
