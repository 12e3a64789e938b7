/*
 * Request whose handler is a channel query of the OPEN type, created for the given name.
 */
package app.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class OpenRequest extends RequestBase {
    public OpenRequest(@NonNull String uri, @Nullable RequestHandler responseHandler) {
        // uri and handler are passed to the base class unchanged.
        super(uri, responseHandler);
    }

    @Override
    public RequestHandler createHandler(String name) {
        return new ChannelQuery2(ChannelType.OPEN, name);
    }
}
