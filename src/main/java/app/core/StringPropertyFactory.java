package app.core;

import androidx.annotation.NonNull;

/**
 * StringPropertyFactory extends BaseChannelList and creates its values
 * from strings as {@link StringDataSource}s.
 */
public class StringPropertyFactory extends BaseChannelList {

    public StringPropertyFactory(@NonNull String channelName) {
        // channelName must be non-null and goes to BaseChannelList unchanged.
        super(channelName);
    }

    @Override
    public ChannelDataSourceContract createValue(String value) {
        // Each call wraps the string in a new StringDataSource.
        return new StringDataSource(value);
    }
}
