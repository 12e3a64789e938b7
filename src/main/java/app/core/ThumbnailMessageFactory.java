/*
 * Message factory whose createMessage wraps each given data string in a new ChannelDataSource on
 * every call.
 */
package app.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ThumbnailMessageFactory extends BaseMessageFactory {

    public ThumbnailMessageFactory(@NonNull String type, @Nullable ChannelDataSourceContract dataSource) {
        super(type, dataSource);
    }

    @Override
    public ChannelDataSourceContract createMessage(String dataString) {
         return new ChannelDataSource(dataString);

    }
}
